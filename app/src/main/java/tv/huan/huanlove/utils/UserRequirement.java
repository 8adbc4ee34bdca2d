/*
 * Holds one set of partner requirements as eight separate String fields, each with a plain getter
 * and setter. Height, age and annual salary are each stored as a start value and an end value,
 * while education and area are single values. Nothing is parsed, validated or defaulted. Every
 * field stays null until its setter runs, and any text is stored as given, including an end below
 * its start.
 */
package tv.huan.huanlove.utils;

/**
 * 用户择偶要求model
 * 
 */
public class UserRequirement {
    /**
     * Both ends of each range are Strings, so a caller must parse them before comparing them as
     * numbers or checking that start does not exceed end.
     */
    private String reqHeightStart;                  //择偶要求高的开始范围
    private String reqHeightEnd;                    //择偶要求高的结束范围
    private String reqAgeStart;                     //择偶要求年龄的开始范围
    private String reqAgeEnd;                       //择偶要求年龄的结束范围
    private String reqEducation;                    //学历
    private String reqSalaryStart;                  //择偶要求年薪的开始范围
    private String reqSalaryEnd;        //择偶要求年薪的结束范围
    private String reqArea;                         //地区
    
    public String getReqHeightStart() {
        return reqHeightStart;
    }
    public void setReqHeightStart(String reqHeightStart) {
        this.reqHeightStart = reqHeightStart;
    }
    public String getReqHeightEnd() {
        return reqHeightEnd;
    }
    public void setReqHeightEnd(String reqHeightEnd) {
        this.reqHeightEnd = reqHeightEnd;
    }
    public String getReqAgeStart() {
        return reqAgeStart;
    }
    public void setReqAgeStart(String reqAgeStart) {
        this.reqAgeStart = reqAgeStart;
    }
    public String getReqAgeEnd() {
        return reqAgeEnd;
    }
    public void setReqAgeEnd(String reqAgeEnd) {
        this.reqAgeEnd = reqAgeEnd;
    }
    public String getReqEducation() {
        return reqEducation;
    }
    public void setReqEducation(String reqEducation) {
        this.reqEducation = reqEducation;
    }
    public String getReqSalaryStart() {
        return reqSalaryStart;
    }
    public void setReqSalaryStart(String reqSalaryStart) {
        this.reqSalaryStart = reqSalaryStart;
    }
    public String getReqSalaryEnd() {
        return reqSalaryEnd;
    }
    public void setReqSalaryEnd(String reqSalaryEnd) {
        this.reqSalaryEnd = reqSalaryEnd;
    }

    public String getReqArea() {
        return reqArea;
    }
    public void setReqArea(String reqArea) {
        this.reqArea = reqArea;
    }    
}
