/*
 * Declares no fields or methods; it reuses BaseResultBean as it is.
 */
package huan.mianyang.hongniang.data;

public class TVProgramRegistrationBean extends BaseResultBean {
}
