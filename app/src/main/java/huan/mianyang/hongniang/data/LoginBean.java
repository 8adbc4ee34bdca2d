package huan.mianyang.hongniang.data;

/**
 * 登录结果 of a QR or password login. loginType 1 marks a new user; regPlatform is 0 PC, 2 wap,
 * 4 android, 5 ios or 71 TV. sid is the session the platform sends with later calls.
 */
public class LoginBean extends BaseResultBean {

    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public class LoginData {
        private int memberId;
        private int loginType;
        private int regPlatform;
        private String regTime;
        private String sid;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public int getRegPlatform() {
            return regPlatform;
        }

        public void setRegPlatform(int regPlatform) {
            this.regPlatform = regPlatform;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }
}
