/*
 * Declares no members; all its state comes from BaseResultBean.
 */
package huan.mianyang.hongniang.data;

public class CancelFavoritesBean extends BaseResultBean{
}
