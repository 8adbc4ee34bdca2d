/*
 * Answer of sendSmsCode, whose only parameter is the phone number; data holds a single status int.
 */
package huan.mianyang.hongniang.data;

/**
 * 发送短信验证码的结果; mobileStatus -2 means the number has already signed up.
 */
public class SMSCodeBean extends BaseResultBean {

    private SMSCode data;

    public SMSCode getData() {
        return data;
    }

    public void setData(SMSCode data) {
        this.data = data;
    }

    public class SMSCode {
        /**
         * 0 when the reply carries no mobileStatus.
         */
        private int mobileStatus;

        public int getMobileStatus() {
            return mobileStatus;
        }

        public void setMobileStatus(int mobileStatus) {
            this.mobileStatus = mobileStatus;
        }
    }
}
