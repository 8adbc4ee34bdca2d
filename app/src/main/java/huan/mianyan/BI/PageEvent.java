/*
 * Holds one page-visit record, with ClientEvent's properties minus click_event_type, which
 * fastjson writes as a JSON object with the device data nested under commData; it can be stored as
 * a line through BIUpdate.saveBIData like the other events.
 */
package huan.mianyan.BI;

import com.alibaba.fastjson.JSON;

/**
 * A page shown (页面访问).
 */
public class PageEvent {

	private String page_name;
	private String event_type;
	private String moudle_name;
	/**
	 * This field is kept beside commData's own event_time, and fastjson writes both when they are
	 * set.
	 */
	private String event_time;
	private CommData commData;

	public String getPage_name() {
		return page_name;
	}

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	public String getEvent_type() {
		return event_type;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public String getMoudle_name() {
		return moudle_name;
	}

	public void setMoudle_name(String moudle_name) {
		this.moudle_name = moudle_name;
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
