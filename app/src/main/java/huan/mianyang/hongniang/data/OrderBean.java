/*
 * Wraps one Order in data, which stays null until it is set.
 */
package huan.mianyang.hongniang.data;

public class OrderBean extends BaseResultBean {
    Order data;

    public Order getData() {
        return data;
    }

    public void setData(Order data) {
        this.data = data;
    }
}
