package huan.mianyan.BI;

import com.alibaba.fastjson.JSON;

/**
 * The device identity sent when asking for the reporting strategy.
 */
public class StrategyRequest {

	private String clienttype;
	private String deviceid;
	private String dnum;
	private String mac;
	private String sv;
	private String w_mac;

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

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSv() {
		return sv;
	}

	public void setSv(String sv) {
		this.sv = sv;
	}

	public String getW_mac() {
		return w_mac;
	}

	public void setW_mac(String w_mac) {
		this.w_mac = w_mac;
	}

	/**
	 * The record as JSON; property names follow the getters, e.g. getEvent_time gives event_time.
	 */
	public String toString() {
		return JSON.toJSONString(this);
	}
}
