/*
 * Has no body, so it carries only BaseResultBean's members.
 */
package huan.mianyang.hongniang.data;

public class DeleteMailBean extends BaseResultBean{
}
