/*
 * Empty subclass, so an instance holds exactly the BaseResultBean state.
 */
package huan.mianyang.hongniang.data;

public class VerifyCurrentPhoneBean extends BaseResultBean {
}
