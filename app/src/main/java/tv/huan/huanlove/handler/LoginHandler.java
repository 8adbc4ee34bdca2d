/*
 * Login callbacks: success receives the third-party profile bean, and logout takes nothing.
 */
package tv.huan.huanlove.handler;

import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;

public interface LoginHandler {
    void loginSuccessHandler(ViewThirdPartInfoBean viewThirdPartInfoBean);

    void loginOutHandler();
}
