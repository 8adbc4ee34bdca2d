/*
 * Holds the shared fields of a JSON-RPC 2.0 reply (version, numeric id, error and an extra context
 * object) and renders the whole object as JSON through fastjson in toString, so anything set via
 * setters appears in that output.
 */
package huan.mianyang.hongniang.manager;

import com.alibaba.fastjson.JSON;

public class JsonRpc2Response {
	
	public static final String JSON_RPC_VER = "2.0";

	private String jsonrpc;
	
	private int	id ;

	private JsonRpc2Error error;
	
	private Object context;

	public Object getContext() {
		return context;
	}

	public void setContext(Object context) {
		this.context = context;
	}

	{ 
		// Until setters run, jsonrpc stays null rather than JSON_RPC_VER, and id stays 0.
		jsonrpc = null;
		id = 0 ;
		error = null;
	}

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

	public JsonRpc2Error getError() {
		return error;
	}

	public void setError(JsonRpc2Error error) {
		this.error = error;
	}


	/**
	 * fastjson serializes through public getters, so a subclass's result is included too.
	 */
	public String toString(){
		return JSON.toJSONString(this);
	}
}
