/*
 * Answer of getTheThirdMemberInfo, asked with one memberId; NextMemberBean extends it, so
 * getNextMember answers parse into the same tree. fastjson fills each level through the setters: a
 * missing object key leaves that reference null, a missing int reads 0 and a missing boolean
 * false, so check each level for null before reading below it.
 */
package huan.mianyang.hongniang.data;

/**
 * 会员资料: main holds the member's base data, about the profile details, obj the partner
 * requirements (择偶条件), which may be missing for other members.
 */
public class ViewThirdPartInfoBean extends BaseResultBean {

    /**
     * Null when the reply has no data key; check it before calling getMain.
     */
    private ViewThirdPartInfoData data;

    public ViewThirdPartInfoData getData() {
        return data;
    }

    public void setData(ViewThirdPartInfoData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so one built by hand needs an enclosing bean, as in bean.new
     * ViewThirdPartInfoData().
     */
    public class ViewThirdPartInfoData {
        /**
         * The only part with numeric fields; about and obj hold text only.
         */
        private MainInfo main;
        private AboutInfo about;
        /**
         * Left null, not filled with empty texts, when the reply has no obj key, so read each
         * requirement behind a null check on obj.
         */
        private ObjInfo obj;

        public MainInfo getMain() {
            return main;
        }

        public void setMain(MainInfo main) {
            this.main = main;
        }

        public AboutInfo getAbout() {
            return about;
        }

        public void setAbout(AboutInfo about) {
            this.about = about;
        }

        public ObjInfo getObj() {
            return obj;
        }

        public void setObj(ObjInfo obj) {
            this.obj = obj;
        }

        public class MainInfo {
            /**
             * 0 when the key is missing, which is also the value TrueLovePlatform uses for a
             * guest, so 0 cannot tell a missing id from no member.
             */
            private int memberId;
            private String nickName;
            private int nickNameStatus;
            /**
             * getOtherSizePhoto can switch this path to another size when it ends in _n and an
             * extension, and turns null into an empty string.
             */
            private String photoPath;
            private int photoId;
            /**
             * A count sent with the profile; the photos themselves come page by page from
             * getMemberPhotoList.
             */
            private int photoCount;
            private int sex;
            /**
             * An int, so a profile without age reads 0 here; unlike ObjInfo.age this is one
             * number, not a range text.
             */
            private int age;
            private String workCity;
            private String hometown;
            /**
             * A primitive, so a reply without hasFriend gives false; the getter is isHasFriend
             * while the JSON key stays hasFriend.
             */
            private boolean hasFriend;

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getNickNameStatus() {
                return nickNameStatus;
            }

            public void setNickNameStatus(int nickNameStatus) {
                this.nickNameStatus = nickNameStatus;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public int getPhotoId() {
                return photoId;
            }

            public void setPhotoId(int photoId) {
                this.photoId = photoId;
            }

            public int getPhotoCount() {
                return photoCount;
            }

            public void setPhotoCount(int photoCount) {
                this.photoCount = photoCount;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getWorkCity() {
                return workCity;
            }

            public void setWorkCity(String workCity) {
                this.workCity = workCity;
            }

            public String getHometown() {
                return hometown;
            }

            public void setHometown(String hometown) {
                this.hometown = hometown;
            }

            public boolean isHasFriend() {
                return hasFriend;
            }

            public void setHasFriend(boolean hasFriend) {
                this.hasFriend = hasFriend;
            }
        }

        /**
         * Display texts; height reads like "165cm", constellation like "狮子座(07.23-08.22)".
         */
        public class AboutInfo {
            /**
             * Every field here is a display string; height keeps its unit, so take the number out
             * before comparing: "172cm" gives 172.
             */
            private String height;
            /**
             * salary and education are texts here, while setMateConditionInfomation takes them as
             * ints, so these texts cannot be sent back as they are.
             */
            private String salary;
            private String education;
            private String occupation;
            private String marry;
            /**
             * Holds the name and dates as text; getConstellationLove and
             * getConstellationRecommandation take an int constellationId, which this text does not
             * carry.
             */
            private String constellation;
            private String animals;
            private String house;
            private String buycar;
            /**
             * Text, like height; ObjInfo.body is the matching requirement text.
             */
            private String body;
            private String children;
            /**
             * buycar and wantchildren keep the server's lower-case key spelling, which their
             * setters mirror.
             */
            private String wantchildren;
            private String drink;
            private String smoke;
            private String exercise;
            private String likeSport;
            private String hobby;
            /**
             * Free text; null when the key is missing, like every field in this class.
             */
            private String introduceContent;

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getOccupation() {
                return occupation;
            }

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

            public String getMarry() {
                return marry;
            }

            public void setMarry(String marry) {
                this.marry = marry;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getAnimals() {
                return animals;
            }

            public void setAnimals(String animals) {
                this.animals = animals;
            }

            public String getHouse() {
                return house;
            }

            public void setHouse(String house) {
                this.house = house;
            }

            public String getBuycar() {
                return buycar;
            }

            public void setBuycar(String buycar) {
                this.buycar = buycar;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getChildren() {
                return children;
            }

            public void setChildren(String children) {
                this.children = children;
            }

            public String getWantchildren() {
                return wantchildren;
            }

            public void setWantchildren(String wantchildren) {
                this.wantchildren = wantchildren;
            }

            public String getDrink() {
                return drink;
            }

            public void setDrink(String drink) {
                this.drink = drink;
            }

            public String getSmoke() {
                return smoke;
            }

            public void setSmoke(String smoke) {
                this.smoke = smoke;
            }

            public String getExercise() {
                return exercise;
            }

            public void setExercise(String exercise) {
                this.exercise = exercise;
            }

            public String getLikeSport() {
                return likeSport;
            }

            public void setLikeSport(String likeSport) {
                this.likeSport = likeSport;
            }

            public String getHobby() {
                return hobby;
            }

            public void setHobby(String hobby) {
                this.hobby = hobby;
            }

            public String getIntroduceContent() {
                return introduceContent;
            }

            public void setIntroduceContent(String introduceContent) {
                this.introduceContent = introduceContent;
            }
        }

        /**
         * Partner requirements as texts, e.g. age "25-30岁"; "不限" means no requirement.
         */
        public class ObjInfo {
            /**
             * The names repeat MainInfo and AboutInfo fields, but each value here is a requirement
             * text, so the same name can hold a different kind of value, as with age.
             */
            private String workCity;
            private String hometown;
            /**
             * A range text; setMateConditionInfomation takes minAge and maxAge as separate ints,
             * so a value like "30-35岁" has to become 30 and 35 before it is sent.
             */
            private String age;
            /**
             * Also a range text, where setMateConditionInfomation needs minHeight and maxHeight as
             * ints.
             */
            private String height;
            private String body;
            /**
             * Text, where setMateConditionInfomation takes salary as one int.
             */
            private String salary;
            /**
             * Text as well; the setter side sends education as an int.
             */
            private String education;

            public String getWorkCity() {
                return workCity;
            }

            public void setWorkCity(String workCity) {
                this.workCity = workCity;
            }

            public String getHometown() {
                return hometown;
            }

            public void setHometown(String hometown) {
                this.hometown = hometown;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }
        }
    }
}
