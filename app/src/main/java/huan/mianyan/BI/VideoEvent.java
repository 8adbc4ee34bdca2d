package huan.mianyan.BI;

import com.alibaba.fastjson.JSON;

/**
 * A video played: its path and the playing time.
 */
public class VideoEvent {

	private String video_path;
	private long video_time;
	private String event_time;
	private CommData commData;

	public String getVideo_path() {
		return video_path;
	}

	public void setVideo_path(String video_path) {
		this.video_path = video_path;
	}

	public long getVideo_time() {
		return video_time;
	}

	public void setVideo_time(long video_time) {
		this.video_time = video_time;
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
