/*
 * Holds the order and sign strings for creating a product order. As in the order-result request,
 * Params is a non-static inner class, so it needs an enclosing request to be created.
 */
package huan.mianyang.hongniang.manager;

public class NewProductOrderRequest extends JsonRpc2Request {
	
	private Params params ;	
	public void setParams(Params params){
		this.params = params;
	}
	public Params getParams(){
		return this.params;
	}
	public class Params {
		private String order;
		private String sign;
		public void setOrder(String order){
			this.order = order;
		}
		public String getOrder(){
			return this.order;
		}
		public void setSign(String sign){
			this.sign = sign;
		}
		public String getSign(){
			return this.sign;
		}
	}
}
