package huan.mianyang.hongniang.manager;

/**
 * The error object of a JSON-RPC 2.0 reply; a reply carrying one has no result.
 */
public class JsonRpc2Error {

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
