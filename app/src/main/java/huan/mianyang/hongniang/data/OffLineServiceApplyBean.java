/*
 * An empty subclass: every member it has comes from BaseResultBean.
 */
package huan.mianyang.hongniang.data;

public class OffLineServiceApplyBean extends BaseResultBean {
}
