/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): sessions and
 * login (QR code with the phone's confirmation, phone and password, logout), the login helper and
 * member profiles.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.Iterator;

class AccountCalls {

	/** The profile's "about" part: the member's own details, shown as they are. */
	private static final String[] ABOUT = {"salary", "buycar", "education", "marry", "constellation", "animals", "house",
			"occupation", "body", "children", "drink", "exercise", "hobby", "introduceContent", "likeSport", "smoke", "wantchildren"};

	static void register(final StubServer server) {
		final Store store = server.store();

		// A fresh token for the TV to show as a QR code and poll with VerifyLogin. The code's URL is
		// the phone's part, confirmQrCode.
		server.addCall("getQrCode", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				String token = Store.newToken();
				store.qrTokens.put(token, 0);
				JSONObject data = new JSONObject(true);
				data.put("url", req.base + "confirmQrCode");
				data.put("channelId", "tv");
				data.put("token", token);
				return StubServer.ok("获取成功", data);
			}
		});

		// The phone's part: the scanned token confirmed with the member's phone and password.
		server.addCall("confirmQrCode", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				String token = req.param("token");
				if (!store.qrTokens.containsKey(token)) {
					return StubServer.fail(-1, "二维码已失效");
				}
				JSONObject member = checkPassword(store, req.param("phone"), req.param("password"));
				if (member == null) {
					return StubServer.fail(0, "手机号或密码错误");
				}
				store.qrTokens.put(token, member.getIntValue("memberId"));
				return StubServer.ok("已确认登录", null);
			}
		});

		// Polled by the TV: status 1 once, after the phone confirmed; the token is used up then.
		server.addCall("VerifyLogin", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				String token = req.param("token");
				Integer memberId = store.qrTokens.get(token);
				if (memberId == null) {
					return StubServer.fail(-1, "二维码已失效");
				}
				if (memberId == 0) {
					return StubServer.fail(0, "等待手机扫描确认");
				}
				store.qrTokens.remove(token);
				return login(store, store.members.get(memberId));
			}
		});

		server.addCall("LoginLovePlatform", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject member = checkPassword(store, req.param("phone"), req.param("password"));
				if (member == null) {
					return StubServer.fail(0, "手机号或密码错误");
				}
				return login(store, member);
			}
		});

		server.addCall("LogoutLovePlatform", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "未登录");
				}
				store.sessions.remove(req.sid);
				// the conditions are the login's: the app's reset after the logout goes as a guest
				store.mateConditions.remove(req.memberId);
				return StubServer.ok("退出成功", null);
			}
		});

		server.addCall("LoginHelper", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "未登录");
				}
				JSONObject member = store.members.get(req.memberId);
				boolean filled = member.getIntValue("photoCount") > 0;
				for (String key : ABOUT) {
					filled &= member.getString(key) != null && !member.getString(key).isEmpty();
				}
				boolean vip = store.isVip(req.memberId);
				JSONObject verify = new JSONObject(true);
				verify.put("memberId", req.memberId);
				verify.putAll(member.getJSONObject("verify"));
				verify.put("phone", member.getString("phone") != null);
				verify.put("android", member.getIntValue("regPlatform") == 4);
				verify.put("ios", member.getIntValue("regPlatform") == 5);
				JSONObject data = new JSONObject(true);
				data.put("memberId", req.memberId);
				data.put("fillProfile", filled);
				data.put("photoPath", Store.photoUrl(req.base, req.memberId, 1));
				data.put("isVip", vip);
				// The mail service comes with the VIP membership.
				data.put("isZhenaiMail", vip);
				data.put("memberVerify", verify);
				return StubServer.ok("获取成功", data);
			}
		});

		// Any member's profile, for guests too. A logged-in member viewing another one leaves a view.
		server.addCall("getTheThirdMemberInfo", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int memberId = req.intParam("memberId", 0);
				JSONObject member = store.members.get(memberId);
				if (member == null) {
					return StubServer.fail(0, "会员不存在");
				}
				if (req.memberId != 0 && req.memberId != memberId) {
					for (Iterator<JSONObject> it = store.views.iterator(); it.hasNext();) {
						JSONObject view = it.next();
						if (view.getIntValue("memberId") == req.memberId && view.getIntValue("targetId") == memberId) {
							it.remove();
						}
					}
					JSONObject view = new JSONObject(true);
					view.put("memberId", req.memberId);
					view.put("targetId", memberId);
					view.put("time", Store.time(new Date()));
					store.views.add(view);
				}
				JSONObject main = new JSONObject(true);
				main.put("memberId", memberId);
				main.put("nickName", member.getString("nickName"));
				main.put("nickNameStatus", member.getIntValue("nickNameStatus"));
				main.put("sex", member.getIntValue("sex"));
				main.put("age", member.getIntValue("age"));
				main.put("workCity", member.getString("workCity"));
				main.put("hometown", member.getString("hometown"));
				main.put("photoPath", Store.photoUrl(req.base, memberId, 1));
				main.put("photoId", memberId * 100 + 1);
				main.put("photoCount", member.getIntValue("photoCount"));
				main.put("hasFriend", store.follows(req.memberId, memberId));
				JSONObject about = new JSONObject(true);
				about.put("height", member.getIntValue("height") + "cm");
				for (String key : ABOUT) {
					about.put(key, member.getString(key));
				}
				JSONObject data = new JSONObject(true);
				data.put("main", main);
				data.put("about", about);
				data.put("obj", member.getJSONObject("require"));
				return StubServer.ok("获取成功", data);
			}
		});
	}

	private static JSONObject checkPassword(Store store, String phone, String password) {
		JSONObject member = store.memberByPhone(phone);
		return member != null && member.getString("password").equals(password) ? member : null;
	}

	/** Opens a session; loginType 1 marks the member's first login on the TV. */
	private static JSONObject login(Store store, JSONObject member) {
		String sid = Store.newToken();
		int memberId = member.getIntValue("memberId");
		store.sessions.put(sid, memberId);
		JSONObject data = new JSONObject(true);
		data.put("memberId", memberId);
		data.put("loginType", member.containsKey("lastLogin") ? 0 : 1);
		data.put("regPlatform", member.getIntValue("regPlatform"));
		data.put("regTime", member.getString("regTime"));
		data.put("sid", sid);
		member.put("lastLogin", Store.time(new Date()));
		return StubServer.ok("登录成功", data);
	}
}
