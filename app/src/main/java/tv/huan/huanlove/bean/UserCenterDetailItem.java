/*
 * Plain data holder for one user-centre list entry: an integer id, a text label and a message
 * count, each read and written through its own getter and setter with no checks.
 */
package tv.huan.huanlove.bean;

public class UserCenterDetailItem {

	private int userInfoItemId;
	private String userInfoItem;
	private int userMessageCount;

	public int getUserInfoItemId() {
		return userInfoItemId;
	}

	public void setUserInfoItemId(int userInfoItemId) {
		this.userInfoItemId = userInfoItemId;
	}

	public String getUserInfoItem() {
		return userInfoItem;
	}

	public void setUserInfoItem(String userInfoItem) {
		this.userInfoItem = userInfoItem;
	}

	public int getUserMessageCount() {
		return userMessageCount;
	}

	public void setUserMessageCount(int userMessageCount) {
		this.userMessageCount = userMessageCount;
	}

}
