/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): the
 * member's own membership (VIP): its orders and term, the products on offer, ordering one, the
 * pay service's report of a payment (the order's notify address), and the VIP privileges.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class VipCalls {

	static void register(final StubServer server) {
		final Store store = server.store();

		// The member's paid orders, latest first, and the term they run to; status -11 for a
		// guest, -1 while the member has no running membership.
		server.addCall("getMyMember", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-11, "未登录");
				}
				if (!store.isVip(req.memberId)) {
					return StubServer.fail(-1, "您还不是会员");
				}
				JSONArray orders = new JSONArray();
				long start = Long.MAX_VALUE;
				long end = 0;
				for (JSONObject order : store.paidOrders(req.memberId)) {
					JSONObject row = new JSONObject(true);
					row.put("productName", order.getString("productName"));
					row.put("payTime", order.getString("payTime"));
					row.put("price", order.getString("price"));
					orders.add(0, row);
					long termEnd = store.termEnd(order);
					if (termEnd > System.currentTimeMillis()) {
						start = Math.min(start, Store.paidAt(order));
						end = Math.max(end, termEnd);
					}
				}
				SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
				JSONObject data = new JSONObject(true);
				data.put("amounts", orders.size());
				data.put("serviceTime", day.format(new Date(start)) + " 至 " + day.format(new Date(end)));
				data.put("mailOrders", orders);
				return StubServer.ok("获取成功", data);
			}
		});

		// The products on offer: renewals (isRenew 1) are for members whose membership runs.
		server.addRpcCall("getBuyVipItemList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONArray items = new JSONArray();
				for (JSONObject product : store.products) {
					JSONObject item = new JSONObject(true);
					item.put("productId", product.getString("productId"));
					item.put("productName", product.getString("productName"));
					item.put("picUri", req.base + "img/" + product.getString("picKey") + "_1.png");
					item.put("isRenew", product.getIntValue("isRenew"));
					item.put("price", product.getDoubleValue("price"));
					items.add(item);
				}
				JSONObject result = new JSONObject(true);
				result.put("data", items);
				return result;
			}
		});

		// A new unpaid order of the product for the member; a renewal only while the membership
		// runs, a first membership only while none does.
		server.addCall("createVipOrder", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "请先登录");
				}
				JSONObject product = store.product("productId", req.param("productId"));
				if (product == null) {
					return StubServer.fail(0, "没有这个产品");
				}
				if ((product.getIntValue("isRenew") == 1) != store.isVip(req.memberId)) {
					return StubServer.fail(0, store.isVip(req.memberId) ? "您已是会员，请选择续费产品" : "续费产品仅限会员");
				}
				JSONObject order = store.newOrder(Store.newToken(), req.memberId, product);
				JSONObject data = new JSONObject(true);
				data.put("orderId", order.getString("orderId"));
				data.put("productFullName", product.getString("productName"));
				return StubServer.ok("下单成功", data);
			}
		});

		// The pay service's report of a payment (the payUri of newProductOrder): the order is
		// paid when the amount paid, in fen, is the order's price.
		server.addCall("payNotify", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject order = store.order(req.param("orderId"));
				if (order == null) {
					return StubServer.fail(0, "订单不存在");
				}
				double paid;
				try {
					paid = Double.parseDouble(req.param("price"));
				} catch (NumberFormatException e) {
					return StubServer.fail(0, "金额错误");
				}
				if (Math.round(paid) != Math.round(order.getDoubleValue("price") * 100)) {
					return StubServer.fail(0, "金额不符");
				}
				if (order.getString("payTime") == null) {
					order.put("payTime", Store.time(new Date()));
				}
				return StubServer.ok("支付成功", null);
			}
		});

		server.addCall("getPrivilegeList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				return StubServer.ok("获取成功", new JSONArray(new ArrayList<Object>(store.vipPrivileges)));
			}
		});
	}
}
