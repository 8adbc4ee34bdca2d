/*
 * Holds the chosen search conditions, one getter and setter per field. Setters store values as
 * given, with no parsing or range checks, so a lower bound above its upper bound, or a page number
 * that is not a number, passes through unchanged.
 */
package tv.huan.huanlove.utils;

/**
 * The member search conditions (搜索条件) the user picked. Ages and heights are the shown values,
 * "不限" meaning no bound. tag is the chosen tag's text and tagId its position, -1 while none is
 * chosen.
 */
public class SearchInfoParameterBean {

    /**
     * sex, pageNo and pageSize are kept as strings and start null; whoever builds the request from
     * them decides what a null means.
     */
    private String sex;
    private String pageNo;
    private String pageSize;
    /**
     * Each bound is stored on its own: nothing keeps age at or below ageHigh, or height at or
     * below heightHigh.
     */
    private String age;
    private String ageHigh;
    private String height;
    private String heightHigh;
    /**
     * The four ListBaseBean conditions stay null until their setters run, and a null is how an
     * unchosen condition reads back.
     */
    private ListBaseBean province;
    private ListBaseBean city;
    private ListBaseBean salaryRequire;
    private ListBaseBean education;
    /**
     * tag and tagId are set separately and neither setter touches the other, so clearing a chosen
     * tag takes both setTag and setTagId(-1).
     */
    private String tag;
    private int tagId = -1;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAgeHigh() {
        return ageHigh;
    }

    public void setAgeHigh(String ageHigh) {
        this.ageHigh = ageHigh;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeightHigh() {
        return heightHigh;
    }

    public void setHeightHigh(String heightHigh) {
        this.heightHigh = heightHigh;
    }

    public ListBaseBean getProvince() {
        return province;
    }

    public void setProvince(ListBaseBean province) {
        this.province = province;
    }

    public ListBaseBean getCity() {
        return city;
    }

    public void setCity(ListBaseBean city) {
        this.city = city;
    }

    public ListBaseBean getSalaryRequire() {
        return salaryRequire;
    }

    public void setSalaryRequire(ListBaseBean salaryRequire) {
        this.salaryRequire = salaryRequire;
    }

    public ListBaseBean getEducation() {
        return education;
    }

    public void setEducation(ListBaseBean education) {
        this.education = education;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
