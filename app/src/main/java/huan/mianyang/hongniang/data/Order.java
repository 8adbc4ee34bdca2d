package huan.mianyang.hongniang.data;

/**
 * A product order: orderId identifies it to the pay service, productFullName is the subject shown
 * when paying.
 */
public class Order {

    private String orderId;
    private String productFullName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductFullName() {
        return productFullName;
    }

    public void setProductFullName(String productFullName) {
        this.productFullName = productFullName;
    }
}
