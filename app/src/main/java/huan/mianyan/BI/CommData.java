/*
 * Collects the device and user properties that the event classes (ClientEvent, PageEvent,
 * TimeEvent and the others) hold as commData, so fastjson writes them as a nested JSON object
 * inside each event line. All seventeen properties are strings, so any left unset stays null, and
 * fastjson's default settings leave it out of the JSON instead of writing null. The class has no
 * logic besides getters, setters and toString.
 */
package huan.mianyan.BI;

import com.alibaba.fastjson.JSON;

/**
 * Device and user data sent with every BI event (设备基本信息).
 */
public class CommData {

	/**
	 * MainActivity sets only channel, deviceid and ip; its channel value is Chinese text, which
	 * BIUpdate writes to the file as UTF-8 and sends with a UTF-8 body and content type, so the
	 * text keeps its characters.
	 */
	private String channel;
	/**
	 * clienttype, deviceid, dnum and mac also appear in StrategyRequest, but the two classes share
	 * no code, so a value set here never reaches getStrategy.
	 */
	private String clienttype;
	private String deviceid;
	private String dnum;
	private String entitytype;
	private String mac;
	private String manufacturer;
	private String netstats;
	private String resolution;
	private String software;
	private String source;
	private String sversion;
	private String ver;
	private String ip;
	private String user_id;
	private String user_stat;
	private String event_time;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getClienttype() {
		return clienttype;
	}

	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getDnum() {
		return dnum;
	}

	public void setDnum(String dnum) {
		this.dnum = dnum;
	}

	public String getEntitytype() {
		return entitytype;
	}

	public void setEntitytype(String entitytype) {
		this.entitytype = entitytype;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getNetstats() {
		return netstats;
	}

	public void setNetstats(String netstats) {
		this.netstats = netstats;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getSoftware() {
		return software;
	}

	public void setSoftware(String software) {
		this.software = software;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSversion() {
		return sversion;
	}

	public void setSversion(String sversion) {
		this.sversion = sversion;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_stat() {
		return user_stat;
	}

	public void setUser_stat(String user_stat) {
		this.user_stat = user_stat;
	}

	public String getEvent_time() {
		return event_time;
	}

	public void setEvent_time(String event_time) {
		this.event_time = event_time;
	}

	/**
	 * The record as JSON; property names follow the getters, e.g. getEvent_time gives event_time.
	 */
	public String toString() {
		return JSON.toJSONString(this);
	}
}
