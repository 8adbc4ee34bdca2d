/*
 * Adds nothing of its own beyond the inherited BaseResultBean members.
 */
package huan.mianyang.hongniang.data;

public class PraiseViewBean extends BaseResultBean {
}
