package huan.mianyan.BI;

import com.alibaba.fastjson.JSON;

/**
 * How long the app was used (使用时长).
 */
public class TimeEvent {

	private String app_time;
	private String event_time;
	private CommData commData;

	public String getApp_time() {
		return app_time;
	}

	public void setApp_time(String app_time) {
		this.app_time = app_time;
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
