package huan.mianyang.hongniang.manager;

/**
 * The context is the Order the request was made for; payUri is the address the pay service
 * notifies.
 */
public class NewProductOrderResponse extends JsonRpc2Response {

	private NewProductOrder result;

	public NewProductOrder getResult() {
		return result;
	}

	public void setResult(NewProductOrder result) {
		this.result = result;
	}

	public class NewProductOrder {
		private String payUri;

		public String getPayUri() {
			return payUri;
		}

		public void setPayUri(String payUri) {
			this.payUri = payUri;
		}
	}
}
