/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): what a
 * member's page and the mate conditions ask for: photos, videos, follows, mail, the matchmaker
 * application, the next member, and the saved mate conditions that the recommend list follows.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class MemberCalls {

	/** Salary levels as the app keys them (1..9); a member's salary is one of these texts. */
	static final List<String> SALARY = Arrays.asList("", "1000元以下", "1001-2000元", "2001-3000元", "3001-5000元",
			"5001-8000元", "8001-10000元", "10001-20000元", "20001-50000元", "50000元以上");
	/** Education from lowest to highest, and the app's key of each. */
	static final List<String> EDUCATION = Arrays.asList("高中及以下", "中专", "大专", "大学本科", "硕士", "博士");
	static final List<Integer> EDUCATION_KEY = Arrays.asList(3, 2, 4, 5, 6, 7);

	static void register(final StubServer server) {
		final Store store = server.store();

		// A member's photos, a page of them; photo 1 is the one the cards show.
		server.addCall("getMemberPhotoList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject member = store.members.get(req.intParam("memberId", 0));
				if (member == null) {
					return StubServer.fail(0, "会员不存在");
				}
				List<Integer> photoNumbers = new ArrayList<Integer>();
				for (int no = 1; no <= member.getIntValue("photoCount"); no++) {
					photoNumbers.add(no);
				}
				return StubServer.page(req, 3, photoNumbers, no -> {
					JSONObject photo = new JSONObject(true);
					photo.put("photopath", Store.photoUrl(req.base, member.getIntValue("memberId"), no));
					return photo;
				});
			}
		});

		// A member's videos, all on one page (the call has no page): a member with a verified video has
		// one, or videoCount of them.
		server.addCall("getMemberVideoList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int memberId = req.intParam("memberId", 0);
				JSONObject member = store.members.get(memberId);
				if (member == null) {
					return StubServer.fail(0, "会员不存在");
				}
				JSONArray list = new JSONArray();
				for (int v = 1; Store.hasVideo(member) && v <= Math.max(1, member.getIntValue("videoCount")); v++) {
					JSONObject video = new JSONObject(true);
					video.put("photoPath", Store.videoPicUrl(req.base, memberId, v));
					video.put("videoPath", Store.videoUrl(req.base, memberId, v));
					list.add(video);
				}
				JSONObject data = new JSONObject(true);
				data.put("totalPage", 1);
				data.put("list", list);
				return StubServer.ok("获取成功", data);
			}
		});

		server.addCall("addFavorites", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int targetId = req.intParam("memberId", 0);
				if (req.memberId == 0) {
					return StubServer.fail(-1, "请先登录");
				}
				if (!store.members.containsKey(targetId) || targetId == req.memberId) {
					return StubServer.fail(0, "不能关注该会员");
				}
				if (!store.follows(req.memberId, targetId)) {
					JSONObject favourite = new JSONObject(true);
					favourite.put("memberId", req.memberId);
					favourite.put("targetId", targetId);
					favourite.put("time", Store.time(new Date()));
					store.favourites.add(favourite);
				}
				return StubServer.ok("关注成功", null);
			}
		});

		// Ends the logged-in member's follow of memberId (both forms the app sends).
		server.addCall("cancelFavorites", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int targetId = req.intParam("memberId", 0);
				boolean removed = false;
				for (Iterator<JSONObject> it = store.favourites.iterator(); it.hasNext();) {
					JSONObject favourite = it.next();
					if (favourite.getIntValue("memberId") == req.memberId && favourite.getIntValue("targetId") == targetId) {
						it.remove();
						removed = true;
					}
				}
				return removed ? StubServer.ok("取消关注成功", null) : StubServer.fail(0, "未关注该会员");
			}
		});

		// A mail to memberId; sending mail comes with the VIP membership.
		server.addCall("sendMail", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int toId = req.intParam("memberId", 0);
				String content = req.param("content");
				if (req.memberId == 0) {
					return StubServer.fail(-1, "请先登录");
				}
				if (!store.isVip(req.memberId)) {
					return StubServer.fail(-2, "开通会员后才能发送邮件");
				}
				if (!store.members.containsKey(toId) || toId == req.memberId || content.trim().isEmpty()) {
					return StubServer.fail(0, "发送失败");
				}
				int mailId = 1;
				for (JSONObject mail : store.mails) {
					mailId = Math.max(mailId, mail.getIntValue("mailId") + 1);
				}
				JSONObject mail = new JSONObject(true);
				mail.put("mailId", mailId);
				mail.put("fromId", req.memberId);
				mail.put("toId", toId);
				mail.put("content", content);
				mail.put("time", Store.time(new Date()));
				mail.put("read", false);
				store.mails.add(mail);
				return StubServer.ok("发送成功", null);
			}
		});

		// The member after memberId among the members of its sex (seed order, round), never the viewer.
		server.addCall("getNextMember", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject current = store.members.get(req.intParam("memberId", 0));
				if (current == null) {
					return StubServer.fail(0, "会员不存在");
				}
				List<Integer> ids = new ArrayList<Integer>(store.members.keySet());
				int at = ids.indexOf(current.getIntValue("memberId"));
				for (int i = 1; i < ids.size(); i++) {
					JSONObject next = store.members.get(ids.get((at + i) % ids.size()));
					if (next.getIntValue("sex") == current.getIntValue("sex") && next.getIntValue("memberId") != req.memberId) {
						JSONObject main = new JSONObject(true);
						main.put("memberId", next.getIntValue("memberId"));
						JSONObject data = new JSONObject(true);
						data.put("main", main);
						return StubServer.ok("获取成功", data);
					}
				}
				return StubServer.fail(0, "没有下一位会员了");
			}
		});

		// Saves the member's conditions; the recommend list follows them (HomeCalls).
		server.addCall("setMateConditionInfomation", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "请先登录");
				}
				JSONObject conditions = new JSONObject(true);
				conditions.put("workCityCode", req.param("workCityCode"));
				for (String key : new String[] {"minAge", "maxAge", "salary", "minHeight", "maxHeight", "education", "tag"}) {
					conditions.put(key, req.intParam(key, -1));
				}
				store.mateConditions.put(req.memberId, conditions);
				return StubServer.ok("保存成功", null);
			}
		});
	}

	/** True when the member meets the conditions (null: none saved); -1, "", "0" and "-1" are 不限. */
	static boolean fits(JSONObject member, JSONObject conditions) {
		if (conditions == null) {
			return true;
		}
		String city = conditions.getString("workCityCode");
		String memberCity = member.getString("workCityCode");
		if (!city.isEmpty() && !city.equals("0") && !city.equals("-1") && !city.equals(memberCity)
				&& !memberCity.startsWith(city + "-")) {
			return false;
		}
		int age = member.getIntValue("age");
		int height = member.getIntValue("height");
		int salaryKey = conditions.getIntValue("salary");
		int educationKey = conditions.getIntValue("education");
		int tag = conditions.getIntValue("tag");
		return below(conditions.getIntValue("minAge"), age) && below(age, conditions.getIntValue("maxAge"))
				&& below(conditions.getIntValue("minHeight"), height) && below(height, conditions.getIntValue("maxHeight"))
				&& (salaryKey == -1 || SALARY.indexOf(member.getString("salary")) >= salaryKey)
				&& (educationKey == -1 || EDUCATION.indexOf(member.getString("education")) >= EDUCATION_KEY.indexOf(educationKey))
				&& (tag == -1 || member.getJSONArray("tags") != null && member.getJSONArray("tags").contains(tag));
	}

	/** low <= high, where -1 on either side is no bound. */
	private static boolean below(int low, int high) {
		return low == -1 || high == -1 || low <= high;
	}
}
