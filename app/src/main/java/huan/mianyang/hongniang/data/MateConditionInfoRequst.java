/*
 * Eight package-private fields with no accessors, so only same-package code can use them.
 */
package huan.mianyang.hongniang.data;

public class MateConditionInfoRequst {
    String workCity;
    String workCityCode;
    String age1;
    String age2;
    String height1;
    String height2;
    String salary1;
    int education;
}
