/*
 * JSON-RPC answer of getBuyVipItemList: result.data is the list of products, each with a picture,
 * a renewal flag, a price and a productId. When the server answers with an error object instead,
 * result stays null.
 */
package huan.mianyang.hongniang.manager;

import java.util.ArrayList;

/**
 * VIP products on offer; isRenew 1 marks a renewal for members who are VIP already, price is in
 * yuan.
 */
public class BuyVipItemListResponse extends JsonRpc2Response {

	private BuyVipItems result;

	public BuyVipItems getResult() {
		return result;
	}

	public void setResult(BuyVipItems result) {
		this.result = result;
	}

	public class BuyVipItems {
		private ArrayList<BuyVipItem> data;

		public ArrayList<BuyVipItem> getData() {
			return data;
		}

		public void setData(ArrayList<BuyVipItem> data) {
			this.data = data;
		}

		public class BuyVipItem {
			private String picUri;
			private int isRenew;
			/**
			 * A double: amounts such as 0.1 are not exact in binary, so round before showing or
			 * comparing prices.
			 */
			private double price;
			private String productId;

			public String getProductId() {
				return productId;
			}

			public void setProductId(String productId) {
				this.productId = productId;
			}

			public String getPicUri() {
				return picUri;
			}

			public void setPicUri(String picUri) {
				this.picUri = picUri;
			}

			public int getIsRenew() {
				return isRenew;
			}

			public void setIsRenew(int isRenew) {
				this.isRenew = isRenew;
			}

			public double getPrice() {
				return price;
			}

			public void setPrice(double price) {
				this.price = price;
			}
		}
	}
}
