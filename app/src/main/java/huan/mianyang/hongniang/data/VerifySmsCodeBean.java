/*
 * No members are added; only what BaseResultBean defines is present.
 */
package huan.mianyang.hongniang.data;

public class VerifySmsCodeBean extends BaseResultBean {
}
