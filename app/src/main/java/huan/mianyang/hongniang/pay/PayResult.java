package huan.mianyang.hongniang.pay;

/**
 * Reply of the pay-result query. data arrives RSA-encrypted and Base64-encoded;
 * AliManager.lookPayResult replaces it with the decrypted text.
 */
public class PayResult {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
