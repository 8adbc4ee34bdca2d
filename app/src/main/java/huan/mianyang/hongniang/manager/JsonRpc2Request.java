package huan.mianyang.hongniang.manager;

import com.alibaba.fastjson.JSON;

/**
 * JSON-RPC 2.0 request envelope. Subclasses add their params; method and id are filled in before
 * the request is sent.
 */
public class JsonRpc2Request {

	private String jsonrpc = JsonRpc2Response.JSON_RPC_VER;

	private int id;

	private String method;

	public String getJsonrpc() {
		return jsonrpc;
	}

	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * The request body: fastjson writes the subclass's params too, and leaves out null members.
	 */
	public String toString(){
		return JSON.toJSONString(this);
	}
}
