/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): the platform
 * calls that no screen of the app makes yet (TV programmes, the sign list, VIP products, the
 * members' video list, the app's notice of an order's pay result), and the product order, which
 * TrueLovePlatform.createVipOrder asks for after createVipOrder.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class PlatformCalls {

	/** getTVProgramList sends no page size: four programmes a page. */
	private static final int PROGRAMS_PER_PAGE = 4;

	static void register(final StubServer server) {
		final Store store = server.store();

		// Type 1: this month's programmes, type 2: next month's; in the order of their play time.
		server.addCall("getTVProgramList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int type = req.intParam("type", 0);
				if (type != 1 && type != 2) {
					return StubServer.fail(0, "节目类型错误");
				}
				List<JSONObject> month = new ArrayList<JSONObject>();
				for (JSONObject program : store.tvPrograms) {
					if (program.getIntValue("monthsAhead") == type - 1) {
						month.add(program);
					}
				}
				return StubServer.page(req, PROGRAMS_PER_PAGE, month, program -> {
					JSONObject item = new JSONObject(true);
					item.put("tvId", program.getIntValue("tvId"));
					item.put("playChannel", program.getString("playChannel"));
					item.put("playTime", playTime(program));
					return item;
				});
			}
		});

		server.addCall("getTVProgramDetialed", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int tvId = req.intParam("tvId", 0);
				for (JSONObject program : store.tvPrograms) {
					if (program.getIntValue("tvId") == tvId) {
						JSONObject data = new JSONObject(true);
						data.put("tvId", tvId);
						data.put("introduce", program.getString("introduce"));
						data.put("playChannel", program.getString("playChannel"));
						data.put("playTime", playTime(program));
						data.put("signRequire", program.getString("signRequire"));
						return StubServer.ok("获取成功", data);
					}
				}
				return StubServer.fail(0, "节目不存在");
			}
		});

		server.addCall("getConstellationMore", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONArray list = new JSONArray();
				for (JSONObject sign : store.constellationSigns) {
					JSONObject item = new JSONObject(true);
					item.putAll(sign);
					item.put("photo", req.base + "img/sign" + sign.getIntValue("constellationId") + "_1.png");
					list.add(item);
				}
				JSONObject data = new JSONObject(true);
				data.put("list", list);
				return StubServer.ok("获取成功", data);
			}
		});

		// The products with their monthly price and what they save against the dearest monthly
		// rate; payStatus 1 while the member's membership runs.
		server.addCall("getVIPProductList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				double dearestMonth = 0;
				for (JSONObject product : store.products) {
					dearestMonth = Math.max(dearestMonth, product.getDoubleValue("price") / product.getIntValue("months"));
				}
				JSONArray list = new JSONArray();
				for (JSONObject product : store.products) {
					double price = product.getDoubleValue("price");
					double initPrice = dearestMonth * product.getIntValue("months");
					JSONObject item = new JSONObject(true);
					item.put("productId", product.getIntValue("productId"));
					item.put("monthPrice", String.format("%.2f", price / product.getIntValue("months")));
					item.put("monthStr", product.getIntValue("months") + "个月");
					item.put("realPrice", product.getString("price"));
					item.put("initPriceStr", String.format("%.2f", initPrice));
					item.put("isAcount", price < initPrice ? 1 : 0);
					item.put("unit", "元");
					item.put("iosProductStr", product.getString("productName"));
					item.put("savepercent", Math.round((1 - price / initPrice) * 100) + "%");
					item.put("isRenew", product.getIntValue("isRenew"));
					list.add(item);
				}
				JSONObject data = new JSONObject(true);
				data.put("payStatus", store.isVip(req.memberId) ? 1 : 0);
				data.put("list", list);
				return StubServer.ok("获取成功", data);
			}
		});

		// The members' time tunnel: the video of each member with a recorded (verified) one.
		server.addCall("getVideoList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONArray list = new JSONArray();
				for (JSONObject member : store.members.values()) {
					if (Store.hasVideo(member)) {
						int memberId = member.getIntValue("memberId");
						JSONObject item = new JSONObject(true);
						item.put("memberId", memberId);
						item.put("photoPath", Store.videoPicUrl(req.base, memberId, 1));
						item.put("videoPath", Store.videoUrl(req.base, memberId, 1));
						list.add(item);
					}
				}
				JSONObject data = new JSONObject(true);
				data.put("totalPage", list.isEmpty() ? 0 : 1);
				data.put("list", list);
				return StubServer.ok("获取成功", data);
			}
		});

		// The order (an Order's JSON: orderId, productFullName) to be paid: an order already made
		// for the member is taken as it is, otherwise a new unpaid order for the product of that
		// name is made. The answer's payUri is where the pay service reports the payment. The sign
		// is not checked: no key is known here. A refusal has no result.
		server.addRpcCall("newProductOrder", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject sent = parse(req.rpcParams == null ? null : req.rpcParams.getString("order"));
				if (req.memberId == 0 || sent == null) {
					return null;
				}
				JSONObject order = store.order(sent.getString("orderId"));
				if (order == null) {
					JSONObject product = store.product("productName", sent.getString("productFullName"));
					if (product == null) {
						return null;
					}
					order = store.newOrder(sent.getString("orderId") != null ? sent.getString("orderId") : Store.newToken(),
							req.memberId, product);
				} else if (order.getIntValue("memberId") != req.memberId) {
					return null;
				}
				JSONObject result = new JSONObject(true);
				result.put("payUri", req.base + "payNotify?orderId=" + order.getString("orderId"));
				return result;
			}
		});

		// The app's notice of what the pay SDK told it about the member's order (the order's JSON
		// with the result): kept with the order. Only the pay service's report makes an order
		// paid, so the notice changes nothing else. Status 1: the notice was taken.
		server.addRpcCall("appNoticeOrderResult", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject notice = parse(req.rpcParams == null ? null : req.rpcParams.getString("order"));
				JSONObject order = notice == null ? null : store.order(notice.getString("orderId"));
				JSONObject result = new JSONObject(true);
				if (req.memberId == 0 || order == null || order.getIntValue("memberId") != req.memberId) {
					result.put("status", 0);
					return result;
				}
				notice.put("noticeTime", Store.time(new Date()));
				order.put("appNotice", notice);
				result.put("status", 1);
				return result;
			}
		});
	}

	/** "yyyy-MM-dd hh:mm" of the programme's day in this month or the next. */
	private static String playTime(JSONObject program) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.DAY_OF_MONTH, 1);
		day.add(Calendar.MONTH, program.getIntValue("monthsAhead"));
		day.set(Calendar.DAY_OF_MONTH, program.getIntValue("day"));
		return String.format("%tF %s", day, program.getString("clock"));
	}

	private static JSONObject parse(String json) {
		try {
			return json == null ? null : JSON.parseObject(json);
		} catch (JSONException e) {
			return null;
		}
	}
}
