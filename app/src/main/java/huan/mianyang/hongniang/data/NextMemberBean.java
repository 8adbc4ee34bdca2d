package huan.mianyang.hongniang.data;

/**
 * 下一位用户: the same profile shape as ViewThirdPartInfoBean; callers read data.main.memberId.
 */
public class NextMemberBean extends ViewThirdPartInfoBean {
}
