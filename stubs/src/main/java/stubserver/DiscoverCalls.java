/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): the three
 * ways to discover members: first-sight videos with their likes, constellation partners and the
 * face search.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class DiscoverCalls {

	/** Look-alikes: the same sex, at most this many years and centimetres apart. */
	private static final int LIKE_AGE = 4;
	private static final int LIKE_HEIGHT = 6;

	static void register(final StubServer server) {
		final Store store = server.store();
		// Sign names by id (1 = 白羊座); the points of two signs are Store.constellationPoints.
		final List<String> signs = new ArrayList<String>();
		for (JSONObject sign : store.constellationSigns) {
			signs.add(sign.getString("name"));
		}

		// The cover, and the videos of members whose video is verified, each with its likes.
		server.addRpcCall("getLoveAtFirstSightList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONArray data = new JSONArray();
				for (JSONObject video : store.firstSightVideos) {
					JSONObject member = store.members.get(video.getIntValue("memberId"));
					boolean cover = video.getIntValue("isCover") == 1;
					if (!cover && (member == null || !Store.hasVideo(member))) {
						continue;
					}
					int videoId = video.getIntValue("videoId");
					JSONObject item = new JSONObject(true);
					item.put("memberId", video.getIntValue("memberId"));
					item.put("videoId", videoId);
					item.put("uriPic", req.base + "img/fs" + videoId + "_1.png");
					item.put("uriVideo", req.base + "video/fs" + videoId + ".mp4");
					item.put("isCover", cover ? 1 : 0);
					item.put("praiseCount", video.getIntValue("praiseCount") + likes(store, videoId));
					data.add(item);
				}
				JSONObject result = new JSONObject(true);
				result.put("data", data);
				return result;
			}
		});

		// A member likes a member's video (memberId = the publisher), once.
		server.addCall("likeIt", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "请先登录");
				}
				int videoId = req.intParam("videoId", 0);
				JSONObject video = null;
				for (JSONObject v : store.firstSightVideos) {
					if (v.getIntValue("videoId") == videoId && v.getIntValue("isCover") != 1) {
						video = v;
					}
				}
				if (video == null || video.getIntValue("memberId") != req.intParam("memberId", 0)) {
					return StubServer.fail(0, "视频不存在");
				}
				for (JSONObject like : store.videoLikes) {
					if (like.getIntValue("memberId") == req.memberId && like.getIntValue("videoId") == videoId) {
						return StubServer.fail(0, "您已经赞过了");
					}
				}
				JSONObject like = new JSONObject(true);
				like.put("memberId", req.memberId);
				like.put("videoId", videoId);
				like.put("time", Store.time(new Date()));
				store.videoLikes.add(like);
				return StubServer.ok("点赞成功", null);
			}
		});

		// The three best partner signs of a sign: the most points first; of equal ones, the sign
		// that follows sooner in the zodiac.
		server.addCall("getConstellationLove", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				final int id = req.intParam("constellationId", 0);
				if (id < 1 || id > signs.size()) {
					return StubServer.fail(0, "星座不存在");
				}
				List<Integer> others = new ArrayList<Integer>();
				for (int other = 1; other <= signs.size(); other++) {
					others.add(other);
				}
				Collections.sort(others, new Comparator<Integer>() {
					public int compare(Integer a, Integer b) {
						int bySum = sum(store.constellationPoints, id, b) - sum(store.constellationPoints, id, a);
						return bySum != 0 ? bySum : Math.floorMod(a - id, 12) - Math.floorMod(b - id, 12);
					}
				});
				JSONArray list = new JSONArray();
				for (int rank = 1; rank <= 3; rank++) {
					int other = others.get(rank - 1);
					JSONArray p = store.constellationPoints.get(distance(id, other));
					JSONObject partner = new JSONObject(true);
					partner.put("rankNo", rank);
					partner.put("constellationId", other);
					partner.put("name", signs.get(other - 1));
					partner.put("matchPoint", p.getIntValue(0));
					partner.put("lovePoint", p.getIntValue(1));
					partner.put("everPoint", p.getIntValue(2));
					list.add(partner);
				}
				JSONObject data = new JSONObject(true);
				data.put("list", list);
				return StubServer.ok("获取成功", data);
			}
		});

		// One page of the members of a sign; a member gets those of the other sex.
		server.addCall("getConstellationRecommandation", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int id = req.intParam("constellationId", 0);
				if (id < 1 || id > signs.size()) {
					return StubServer.fail(0, "星座不存在");
				}
				JSONObject self = store.members.get(req.memberId);
				List<JSONObject> pool = new ArrayList<JSONObject>();
				for (JSONObject member : store.members.values()) {
					String sign = member.getString("constellation");
					if (sign != null && sign.startsWith(signs.get(id - 1))
							&& (self == null || member.getIntValue("sex") != self.getIntValue("sex"))) {
						pool.add(member);
					}
				}
				return page(req, pool);
			}
		});

		// The face wall: count members with photos, a member's own face left out; each wall
		// starts where the last one of the same session ended. The sex (-1 from a guest) limits
		// nothing: a member is told by the session.
		server.addCall("getFaceSearchKey", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				List<JSONObject> pool = new ArrayList<JSONObject>();
				for (JSONObject member : store.members.values()) {
					if (member.getIntValue("photoCount") > 0 && member.getIntValue("memberId") != req.memberId) {
						pool.add(member);
					}
				}
				String key = req.memberId == 0 || req.sid == null ? "" : req.sid;
				Integer start = store.faceWallStart.get(key);
				int first = start == null ? 0 : start;
				int count = Math.min(Math.max(0, req.intParam("count", 10)), pool.size());
				JSONArray data = new JSONArray();
				for (int i = 0; i < count; i++) {
					data.add(HomeCalls.card(req.base, pool.get((first + i) % pool.size())));
				}
				store.faceWallStart.put(key, pool.isEmpty() ? 0 : (first + count) % pool.size());
				return StubServer.ok("获取成功", data);
			}
		});

		// Members that look like one of the chosen faces (see LIKE_AGE), the closest first; the
		// chosen members and the searching member are not among them. Members only.
		server.addCall("getFaceSearchResult", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "请先登录");
				}
				final List<JSONObject> chosen = new ArrayList<JSONObject>();
				for (String id : req.param("memberIds").split(",")) {
					JSONObject member = id.trim().isEmpty() ? null : store.members.get(Integer.valueOf(id.trim()));
					if (member != null) {
						chosen.add(member);
					}
				}
				if (chosen.isEmpty()) {
					return StubServer.fail(0, "请选择人像");
				}
				List<JSONObject> pool = new ArrayList<JSONObject>();
				for (JSONObject member : store.members.values()) {
					if (member.getIntValue("memberId") != req.memberId && !chosen.contains(member)
							&& member.getIntValue("photoCount") > 0 && closeness(chosen, member) >= 0) {
						pool.add(member);
					}
				}
				Collections.sort(pool, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return closeness(chosen, a) - closeness(chosen, b);
					}
				});
				return page(req, pool);
			}
		});
	}

	private static int likes(Store store, int videoId) {
		int count = 0;
		for (JSONObject like : store.videoLikes) {
			if (like.getIntValue("videoId") == videoId) {
				count++;
			}
		}
		return count;
	}

	/** How many signs apart two signs stand, 0..6. */
	private static int distance(int a, int b) {
		int d = Math.abs(a - b);
		return Math.min(d, 12 - d);
	}

	/** The points of two signs, added up. */
	private static int sum(List<JSONArray> points, int a, int b) {
		JSONArray p = points.get(distance(a, b));
		return p.getIntValue(0) + p.getIntValue(1) + p.getIntValue(2);
	}

	/**
	 * Years plus centimetres to the nearest chosen face the member looks like, -1 when like none:
	 * the same sex, within LIKE_AGE years and LIKE_HEIGHT centimetres.
	 */
	private static int closeness(List<JSONObject> chosen, JSONObject member) {
		int best = -1;
		for (JSONObject face : chosen) {
			int age = Math.abs(face.getIntValue("age") - member.getIntValue("age"));
			int height = Math.abs(face.getIntValue("height") - member.getIntValue("height"));
			if (face.getIntValue("sex") == member.getIntValue("sex") && age <= LIKE_AGE && height <= LIKE_HEIGHT
					&& (best < 0 || age + height < best)) {
				best = age + height;
			}
		}
		return best;
	}

	/** One page (pageIndex, pageSize) of member cards: {"totalPage","list"}. */
	private static JSONObject page(StubServer.Req req, List<JSONObject> pool) {
		return StubServer.page(req, 10, pool, member -> HomeCalls.card(req.base, member));
	}
}
