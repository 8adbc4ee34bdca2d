package huan.mianyang.hongniang.manager;

/**
 * Reply to the notice of an order's pay result; status 1 means the notice was taken.
 */
public class AppNoticeOrderResultResponse extends JsonRpc2Response {

	private AppNoticeOrderResult result;

	public AppNoticeOrderResult getResult() {
		return result;
	}

	public void setResult(AppNoticeOrderResult result) {
		this.result = result;
	}

	public class AppNoticeOrderResult {
		private int status;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
