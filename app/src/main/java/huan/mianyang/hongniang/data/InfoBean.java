/*
 * Holds one member card as plain properties that fastjson fills from each element of a list reply,
 * such as FaceSearchFeatureBean's data array.
 */
package huan.mianyang.hongniang.data;

/**
 * One member card of the recommend, face search and constellation lists.
 */
public class InfoBean {

    /**
     * memberId is an int, so a card whose JSON lacks memberId reads as 0 rather than null.
     */
    private int memberId;
    private int age;
    private int height;
    private String education;
    private String salary;
    private String workCity;
    /**
     * The image key here is photo, while the history and favorites entries use photoPath, so code
     * that draws both kinds of list must read different getters.
     */
    private String photo;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
