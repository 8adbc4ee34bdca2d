package huan.mianyang.hongniang.data;

/**
 * 电视相亲报名信息; phone stays null while the member has not given one.
 */
public class RegistrationInfoBean extends BaseResultBean {

    private RegistrationInfo data;

    public RegistrationInfo getData() {
        return data;
    }

    public void setData(RegistrationInfo data) {
        this.data = data;
    }

    public class RegistrationInfo {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
