/*
 * Request type for the VIP item list call; it adds nothing to JsonRpc2Request.
 */
package huan.mianyang.hongniang.manager;

public class BuyVipItemListRequest extends JsonRpc2Request {
}
