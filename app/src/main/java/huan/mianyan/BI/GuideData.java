package huan.mianyan.BI;

import com.alibaba.fastjson.JSON;

/**
 * A login or registration (登录/注册): the platform the member registered on and how they came in.
 */
public class GuideData {

	private String reg_plat;
	private String user_type;
	private String event_time;
	private CommData commData;

	public String getReg_plat() {
		return reg_plat;
	}

	public void setReg_plat(String reg_plat) {
		this.reg_plat = reg_plat;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getEvent_time() {
		return event_time;
	}

	public void setEvent_time(String event_time) {
		this.event_time = event_time;
	}

	public CommData getCommData() {
		return commData;
	}

	public void setCommData(CommData commData) {
		this.commData = commData;
	}

	/**
	 * The record as JSON; property names follow the getters, e.g. getEvent_time gives event_time.
	 */
	public String toString() {
		return JSON.toJSONString(this);
	}
}
