/*
 * Adds no members, so it holds only what BaseResultBean declares.
 */
package huan.mianyang.hongniang.data;

public class AddFavoritesBean extends BaseResultBean{
}
