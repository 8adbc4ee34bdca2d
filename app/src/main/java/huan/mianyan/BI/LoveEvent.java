package huan.mianyan.BI;

import com.alibaba.fastjson.JSON;

/**
 * A sign-up for a TV dating show (报名信息).
 */
public class LoveEvent {

	private String registration;
	private String reg_name;
	private String reg_tel;
	private String event_time;
	private CommData commData;

	public String getRegistration() {
		return registration;
	}

	public void setRegistration(String registration) {
		this.registration = registration;
	}

	public String getReg_name() {
		return reg_name;
	}

	public void setReg_name(String reg_name) {
		this.reg_name = reg_name;
	}

	public String getReg_tel() {
		return reg_tel;
	}

	public void setReg_tel(String reg_tel) {
		this.reg_tel = reg_tel;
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
