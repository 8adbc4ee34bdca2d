/*
 * Holds one LoginHelp in data, and that LoginHelp holds a MemberInfo in memberVerify, so a flag is
 * reached as getData().getMemberVerify().isPhone(). LoginHelp and MemberInfo are non-static inner
 * classes, so each instance is tied to an enclosing object, and code outside must create them as
 * bean.new LoginHelp() and help.new MemberInfo(). Every accessor only reads or writes its own
 * field, and unset fields read as null, 0 or false.
 */
package huan.mianyang.hongniang.data;

public class LoginHelpBean extends BaseResultBean{
    /**
     * Null on a new bean until setData runs, so getData().getMemberId() throws
     * NullPointerException on a bean whose data was never set.
     */
    private LoginHelp data;

    public LoginHelp getData() {
        return data;
    }

    public void setData(LoginHelp data) {
        this.data = data;
    }

    public class LoginHelp {
        /**
         * memberId is a primitive int, so an id that was never set and an id of 0 read the same.
         */
        private int memberId;
        private boolean fillProfile;
        private String photoPath;
        private boolean isVip;
        private boolean isZhenaiMail;

        /**
         * Null until setMemberVerify runs, so getMemberVerify().isPhone() fails on a LoginHelp
         * that never received one.
         */
        private MemberInfo memberVerify;

        public MemberInfo getMemberVerify() {
            return memberVerify;
        }

        public void setMemberVerify(MemberInfo memberVerify) {
            this.memberVerify = memberVerify;
        }

        public boolean isFillProfile() {
            return fillProfile;
        }

        public void setFillProfile(boolean fillProfile) {
            this.fillProfile = fillProfile;
        }

        /**
         * The accessor names put is/set in front of the field name isVip, so the getter reads
         * isIsVip; the same pattern gives isIsZhenaiMail below.
         */
        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }


        public boolean isIsZhenaiMail() {
            return isZhenaiMail;
        }

        public void setIsZhenaiMail(boolean isZhenaiMail) {
            this.isZhenaiMail = isZhenaiMail;
        }



        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        /**
         * Its memberId is a separate field from LoginHelp.memberId, and nothing copies one into
         * the other, so the two values can differ.
         */
        public class MemberInfo{
            private int memberId;
            private boolean identity;
            private boolean marriage;
            private boolean property;
            private boolean education;
            private boolean vedio;
            private boolean work;
            private boolean zmCredit;
            /**
             * zmScore is an int beside the boolean flags, so an unset score reads as 0, the same
             * value a stored score of 0 would give.
             */
            private int zmScore;
            private boolean email;
            private boolean phone;
            private boolean android;
            private boolean ios;

            /**
             * Each boolean accessor below returns or stores one flag with no coupling, so android
             * and ios can both be true or both be false.
             */
            public boolean isAndroid() {
                return android;
            }

            public void setAndroid(boolean android) {
                this.android = android;
            }

            public boolean isEducation() {
                return education;
            }

            public void setEducation(boolean education) {
                this.education = education;
            }

            public boolean isEmail() {
                return email;
            }

            public void setEmail(boolean email) {
                this.email = email;
            }

            public boolean isIdentity() {
                return identity;
            }

            public void setIdentity(boolean identity) {
                this.identity = identity;
            }

            public boolean isIos() {
                return ios;
            }

            public void setIos(boolean ios) {
                this.ios = ios;
            }

            public boolean isMarriage() {
                return marriage;
            }

            public void setMarriage(boolean marriage) {
                this.marriage = marriage;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public boolean isPhone() {
                return phone;
            }

            public void setPhone(boolean phone) {
                this.phone = phone;
            }

            public boolean isProperty() {
                return property;
            }

            public void setProperty(boolean property) {
                this.property = property;
            }

            public boolean isVedio() {
                return vedio;
            }

            public void setVedio(boolean vedio) {
                this.vedio = vedio;
            }

            public boolean isWork() {
                return work;
            }

            public void setWork(boolean work) {
                this.work = work;
            }

            public boolean isZmCredit() {
                return zmCredit;
            }

            public void setZmCredit(boolean zmCredit) {
                this.zmCredit = zmCredit;
            }

            public int getZmScore() {
                return zmScore;
            }

            public void setZmScore(int zmScore) {
                this.zmScore = zmScore;
            }
        }
    }
}
