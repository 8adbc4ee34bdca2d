/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): the offline
 * services: the TV dating shows and their sign-ups (with the SMS check of the sign-up phone), and
 * the applications for the matchmaker service. A member's sign-up phone is the member field
 * "tvApplyPhone" (absent until a code sent to it was verified).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.Random;

class OfflineCalls {

	static void register(final StubServer server) {
		final Store store = server.store();
		final Random random = new Random();

		// Every show, with its poster as a placeholder image (no picUri for a show without one).
		server.addRpcCall("getTvShowList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONArray data = new JSONArray();
				for (JSONObject show : store.tvShows) {
					JSONObject item = new JSONObject(true);
					item.put("tvId", show.getIntValue("tvId"));
					if (show.getString("pic") != null) {
						item.put("picUri", req.base + "img/" + show.getString("pic") + "_5.png");
					}
					item.put("introduction", show.getString("introduction"));
					item.put("requirement", show.getString("requirement"));
					data.add(item);
				}
				JSONObject result = new JSONObject(true);
				result.put("data", data);
				return result;
			}
		});

		// The member's sign-up phone (data.phone absent while there is none).
		server.addCall("getTVLoveApplyInfo", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject member = store.members.get(req.memberId);
				if (member == null) {
					return StubServer.fail(-1, "未登录");
				}
				JSONObject data = new JSONObject(true);
				data.put("phone", member.getString("tvApplyPhone"));
				return StubServer.ok("获取成功", data);
			}
		});

		// A new six-digit code for the phone; none for a number that another sign-up already
		// uses (mobileStatus -2) or that is no mobile number (-1).
		server.addCall("sendSmsCode", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				String phone = req.param("phone").trim();
				JSONObject data = new JSONObject(true);
				JSONObject answer;
				if (!phone.matches("1\\d{10}")) {
					data.put("mobileStatus", -1);
					answer = StubServer.fail(0, "请输入正确的手机号");
				} else if (applicant(store, phone) != null) {
					data.put("mobileStatus", -2);
					answer = StubServer.fail(0, "该手机号已报名");
				} else {
					store.smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
					data.put("mobileStatus", 1);
					answer = StubServer.ok("验证码已发送", null);
				}
				answer.put("data", data);
				return answer;
			}
		});

		// A right code (used once) makes the phone the member's sign-up phone, for the sign-ups
		// made already too.
		server.addCall("verifySmsCode", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject member = store.members.get(req.memberId);
				if (member == null) {
					return StubServer.fail(-1, "未登录");
				}
				String phone = req.param("phone").trim();
				String code = store.smsCodes.get(phone);
				if (code == null || !code.equals(req.param("code").trim())) {
					return StubServer.fail(0, "验证码错误");
				}
				store.smsCodes.remove(phone);
				member.put("tvApplyPhone", phone);
				for (JSONObject signUp : store.tvSignUps) {
					if (signUp.getIntValue("memberId") == req.memberId) {
						signUp.put("phone", phone);
					}
				}
				return StubServer.ok("验证成功", null);
			}
		});

		// Whether the phone is the member's sign-up phone.
		server.addCall("verifyCurrentPhone", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject member = store.members.get(req.memberId);
				if (member == null) {
					return StubServer.fail(-1, "未登录");
				}
				if (!req.param("phone").trim().equals(member.getString("tvApplyPhone"))) {
					return StubServer.fail(0, "原手机号不正确");
				}
				return StubServer.ok("手机号正确", null);
			}
		});

		// One sign-up a member and show, with a verified phone and a name.
		server.addCall("applyTVLove", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject member = store.members.get(req.memberId);
				if (member == null) {
					return StubServer.fail(-1, "未登录");
				}
				int tvId = req.intParam("tvId", 0);
				boolean known = false;
				for (JSONObject show : store.tvShows) {
					known |= show.getIntValue("tvId") == tvId;
				}
				String name = req.param("name").trim();
				if (!known) {
					return StubServer.fail(0, "节目不存在");
				} else if (member.getString("tvApplyPhone") == null) {
					return StubServer.fail(0, "请先验证手机号");
				} else if (name.isEmpty()) {
					return StubServer.fail(0, "请填写真实姓名");
				}
				for (JSONObject signUp : store.tvSignUps) {
					if (signUp.getIntValue("memberId") == req.memberId && signUp.getIntValue("tvId") == tvId) {
						return StubServer.fail(-2, "您已报名过该节目");
					}
				}
				JSONObject signUp = new JSONObject(true);
				signUp.put("memberId", req.memberId);
				signUp.put("tvId", tvId);
				signUp.put("name", name);
				signUp.put("phone", member.getString("tvApplyPhone"));
				signUp.put("time", Store.time(new Date()));
				store.tvSignUps.add(signUp);
				return StubServer.ok("报名成功", null);
			}
		});

		// The matchmaker service: one application a member.
		server.addCall("applyOffLineService", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (store.members.get(req.memberId) == null) {
					return StubServer.fail(-1, "请先登录");
				}
				for (JSONObject application : store.offlineApplications) {
					if (application.getIntValue("memberId") == req.memberId) {
						return StubServer.fail(-2, "您已提交过申请，红娘会尽快与您联系");
					}
				}
				JSONObject application = new JSONObject(true);
				application.put("memberId", req.memberId);
				application.put("time", Store.time(new Date()));
				store.offlineApplications.add(application);
				return StubServer.ok("申请成功，红娘会在3个工作日内与您联系", null);
			}
		});
	}

	/** The member whose sign-up phone this is, or null. */
	private static JSONObject applicant(Store store, String phone) {
		for (JSONObject member : store.members.values()) {
			if (phone.equals(member.getString("tvApplyPhone"))) {
				return member;
			}
		}
		return null;
	}
}
