/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): what the
 * splash and the first screen ask for: the start poster, the participation counters of the five
 * modules and the recommended members.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class HomeCalls {

	static void register(final StubServer server) {
		final Store store = server.store();

		// The poster of the day: the seeded posters take turns, one a day.
		server.addRpcCall("getStartPoster", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject result = new JSONObject(true);
				if (!store.posters.isEmpty()) {
					int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
					result.put("picUri", req.base + "img/" + store.posters.get(day % store.posters.size()) + "_10.png");
				}
				return result;
			}
		});

		// How many members take part in each module (shown as "N人参与").
		server.addRpcCall("getOperationInfo", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int withVideo = 0;
				int withConstellation = 0;
				int withPhoto = 0;
				for (JSONObject member : store.members.values()) {
					if (Store.hasVideo(member)) {
						withVideo++;
					}
					String constellation = member.getString("constellation");
					if (constellation != null && !constellation.isEmpty()) {
						withConstellation++;
					}
					if (member.getIntValue("photoCount") > 0) {
						withPhoto++;
					}
				}
				Set<Integer> paying = new HashSet<Integer>();
				for (JSONObject order : store.orders) {
					if (order.getString("payTime") != null) {
						paying.add(order.getIntValue("memberId"));
					}
				}
				JSONObject result = new JSONObject(true);
				// recommend: every member is in the recommend lists.
				result.put("recommend", store.members.size());
				// fistSightLove: members with a recorded (verified) video, which that module shows.
				result.put("fistSightLove", withVideo);
				// constellationLove: members who gave their constellation.
				result.put("constellationLove", withConstellation);
				// faceSearch: members with at least one photo, whose faces can be searched.
				result.put("faceSearch", withPhoto);
				// offlineService: members who bought a membership, which the matchmaker service needs.
				result.put("offlineService", paying.size());
				return result;
			}
		});

		// One page of member cards: a guest gets all members, a member those of the other sex that
		// meet the member's saved mate conditions.
		server.addCall("getRecommendMemberList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject self = store.members.get(req.memberId);
				List<JSONObject> pool = new ArrayList<JSONObject>();
				for (JSONObject member : store.members.values()) {
					if (self == null || member.getIntValue("sex") != self.getIntValue("sex")
							&& MemberCalls.fits(member, store.mateConditions.get(req.memberId))) {
						pool.add(member);
					}
				}
				return StubServer.page(req, 5, pool, member -> card(req.base, member));
			}
		});
	}

	/** A member card (InfoBean); a member without photos has no photo. */
	static JSONObject card(String base, JSONObject member) {
		int memberId = member.getIntValue("memberId");
		JSONObject card = new JSONObject(true);
		card.put("memberId", memberId);
		card.put("age", member.getIntValue("age"));
		card.put("height", member.getIntValue("height"));
		card.put("education", member.getString("education"));
		card.put("salary", member.getString("salary"));
		card.put("workCity", member.getString("workCity"));
		if (member.getIntValue("photoCount") > 0) {
			card.put("photo", Store.photoUrl(base, memberId, 1));
		}
		return card;
	}
}
