/*
 * Wraps one Condition in data: a flat set of String fields, most paired as a text field and a Code
 * field with the same stem, such as marry and marryCode, plus numbered pairs such as age1, age2,
 * ageCode1 and ageCode2. Each getter returns its field and each setter overwrites it, with no
 * parsing, checks or links between fields, so keeping a text value and its code consistent rests
 * on the code that fills the object.
 */
package huan.mianyang.hongniang.data;

public class MateConditionBean extends BaseResultBean{
    /**
     * Null on a new bean until setData runs, so getData() needs a null check before any getter on
     * Condition is called.
     */
    private Condition data;

    public Condition getData() {
        return data;
    }

    public void setData(Condition data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each Condition keeps a reference to its MateConditionBean, and code
     * outside must build one as bean.new Condition().
     */
    public class Condition{
        /**
         * These fields have no access modifier, so any class in this package can read or write
         * them directly, bypassing the accessors below.
         */
        String workCity;
        String workCityCode;
        String age1;
        String age2;
        String height1;
        String height2;
        String salary1;
        String salary2;
        String education;
        String salary;//数据中期望的年薪

        /**
         * Every Code field in this block has a text partner with the same stem, such as ageCode1
         * with age1 or bodyCode with body; salary is the one text field with no Code partner.
         */
        String ageCode1;
        String ageCode2;
        String heightCode1;
        String heightCode2;
        String marryCode;
        String salaryCode1;
        String salaryCode2;
        String educationCode;
        String occupationCode;
        String hometownCode;
        String childrenCode;
        String wantchildrenCode;
        String constellationCode;
        String animalsCode;
        String bodyCode;
        String issmokingCode;
        String isdrinkingCode;
        String exerciseCode;

        /**
         * These text fields pair with the Code fields above, but a setter on one never updates its
         * partner: after setMarry alone, getMarryCode() still returns the old value, or null on a
         * fresh Condition.
         */
        String marry;
        String occupation;
        String hometown;
        String children;
        String wantchildren;
        String constellation;
        String animals;
        String body;
        String issmoking;
        String isdrinking;
        String exercise;

        public String getAge1() {
            return age1;
        }

        public void setAge1(String age1) {
            this.age1 = age1;
        }

        /**
         * salary is independent of salary1, salary2 and their codes; setting those leaves this
         * value unchanged.
         */
        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getAge2() {
            return age2;
        }

        public void setAge2(String age2) {
            this.age2 = age2;
        }

        /**
         * ageCode1 and age1 are separate fields: setAgeCode1 leaves age1 as it was, so changing
         * one without the other leaves the two out of step.
         */
        public String getAgeCode1() {
            return ageCode1;
        }

        public void setAgeCode1(String ageCode1) {
            this.ageCode1 = ageCode1;
        }

        public String getAgeCode2() {
            return ageCode2;
        }

        public void setAgeCode2(String ageCode2) {
            this.ageCode2 = ageCode2;
        }

        public String getAnimals() {
            return animals;
        }

        public void setAnimals(String animals) {
            this.animals = animals;
        }

        public String getAnimalsCode() {
            return animalsCode;
        }

        public void setAnimalsCode(String animalsCode) {
            this.animalsCode = animalsCode;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getBodyCode() {
            return bodyCode;
        }

        public void setBodyCode(String bodyCode) {
            this.bodyCode = bodyCode;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public String getChildrenCode() {
            return childrenCode;
        }

        public void setChildrenCode(String childrenCode) {
            this.childrenCode = childrenCode;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        /**
         * constellationCode is held as a String whatever form the code takes; nothing in this
         * class converts it to a number.
         */
        public String getConstellationCode() {
            return constellationCode;
        }

        public void setConstellationCode(String constellationCode) {
            this.constellationCode = constellationCode;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        /**
         * educationCode is a String here, while MateConditionInfoRequst keeps education as an int,
         * so moving a value between the two needs a conversion.
         */
        public String getEducationCode() {
            return educationCode;
        }

        public void setEducationCode(String educationCode) {
            this.educationCode = educationCode;
        }

        public String getExercise() {
            return exercise;
        }

        public void setExercise(String exercise) {
            this.exercise = exercise;
        }

        public String getExerciseCode() {
            return exerciseCode;
        }

        public void setExerciseCode(String exerciseCode) {
            this.exerciseCode = exerciseCode;
        }

        /**
         * Heights stay strings, so text comparison misleads: "99".compareTo("170") is positive,
         * placing 99 after 170; parse to int before any numeric range test.
         */
        public String getHeight1() {
            return height1;
        }

        public void setHeight1(String height1) {
            this.height1 = height1;
        }

        public String getHeight2() {
            return height2;
        }

        public void setHeight2(String height2) {
            this.height2 = height2;
        }

        public String getHeightCode1() {
            return heightCode1;
        }

        public void setHeightCode1(String heightCode1) {
            this.heightCode1 = heightCode1;
        }

        public String getHeightCode2() {
            return heightCode2;
        }

        public void setHeightCode2(String heightCode2) {
            this.heightCode2 = heightCode2;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getHometownCode() {
            return hometownCode;
        }

        public void setHometownCode(String hometownCode) {
            this.hometownCode = hometownCode;
        }

        /**
         * isdrinking and issmoking are Strings, so their getters are getIsdrinking and
         * getIssmoking, and they return null when unset rather than false.
         */
        public String getIsdrinking() {
            return isdrinking;
        }

        public void setIsdrinking(String isdrinking) {
            this.isdrinking = isdrinking;
        }

        public String getIsdrinkingCode() {
            return isdrinkingCode;
        }

        public void setIsdrinkingCode(String isdrinkingCode) {
            this.isdrinkingCode = isdrinkingCode;
        }

        public String getIssmoking() {
            return issmoking;
        }

        public void setIssmoking(String issmoking) {
            this.issmoking = issmoking;
        }

        public String getIssmokingCode() {
            return issmokingCode;
        }

        public void setIssmokingCode(String issmokingCode) {
            this.issmokingCode = issmokingCode;
        }

        public String getMarry() {
            return marry;
        }

        public void setMarry(String marry) {
            this.marry = marry;
        }

        public String getMarryCode() {
            return marryCode;
        }

        public void setMarryCode(String marryCode) {
            this.marryCode = marryCode;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getOccupationCode() {
            return occupationCode;
        }

        public void setOccupationCode(String occupationCode) {
            this.occupationCode = occupationCode;
        }

        /**
         * salary1 and salary2 are strings too, so the same text-ordering caveat as the heights
         * applies before comparing them.
         */
        public String getSalary1() {
            return salary1;
        }

        public void setSalary1(String salary1) {
            this.salary1 = salary1;
        }

        public String getSalary2() {
            return salary2;
        }

        public void setSalary2(String salary2) {
            this.salary2 = salary2;
        }

        public String getSalaryCode1() {
            return salaryCode1;
        }

        public void setSalaryCode1(String salaryCode1) {
            this.salaryCode1 = salaryCode1;
        }

        public String getSalaryCode2() {
            return salaryCode2;
        }

        public void setSalaryCode2(String salaryCode2) {
            this.salaryCode2 = salaryCode2;
        }

        public String getWantchildren() {
            return wantchildren;
        }

        public void setWantchildren(String wantchildren) {
            this.wantchildren = wantchildren;
        }

        public String getWantchildrenCode() {
            return wantchildrenCode;
        }

        public void setWantchildrenCode(String wantchildrenCode) {
            this.wantchildrenCode = wantchildrenCode;
        }

        /**
         * workCity and workCityCode are the only pair declared at the top of Condition; like the
         * others they are read and written separately.
         */
        public String getWorkCity() {
            return workCity;
        }

        public void setWorkCity(String workCity) {
            this.workCity = workCity;
        }

        /**
         * Returns null until setWorkCityCode runs or same-package code assigns the field directly.
         */
        public String getWorkCityCode() {
            return workCityCode;
        }

        public void setWorkCityCode(String workCityCode) {
            this.workCityCode = workCityCode;
        }
    }
}
