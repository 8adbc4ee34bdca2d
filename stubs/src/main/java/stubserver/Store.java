/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): the
 * server's state, in memory only, seeded from stubserver/seed.json.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

	/** Start poster keys (placeholder image names), in seed order. */
	public final List<String> posters = new ArrayList<String>();
	/** Members by id, in seed order. */
	public final Map<Integer, JSONObject> members = new LinkedHashMap<Integer, JSONObject>();
	/** Session id -> member id. */
	public final Map<String, Integer> sessions = new HashMap<String, Integer>();
	/** QR login token -> member id that confirmed it on the phone (0 while nobody has). */
	public final Map<String, Integer> qrTokens = new HashMap<String, Integer>();
	/** Follows: {"memberId": follower, "targetId": followed, "time"}. */
	public final List<JSONObject> favourites = new ArrayList<JSONObject>();
	/** Profile views: {"memberId": viewer, "targetId": viewed, "time"}. */
	public final List<JSONObject> views = new ArrayList<JSONObject>();
	/** VIP orders: {"orderId","memberId","productId","productName","months","price","payTime"}. */
	public final List<JSONObject> orders = new ArrayList<JSONObject>();
	/** Images sent, by name ("<key>_<size>.png"), in order. */
	public final List<String> imagesSent = new ArrayList<String>();
	/** BI records as uploaded (each parsed from its line when it is JSON). */
	public final List<Object> biRecords = new ArrayList<Object>();
	/** Strategy requests as posted. */
	public final List<JSONObject> strategyRequests = new ArrayList<JSONObject>();
	/** TV dating shows, in seed order: {"tvId","pic" (placeholder image key, may be absent),"introduction","requirement" (HTML)}. */
	public final List<JSONObject> tvShows = new ArrayList<JSONObject>();
	/** SMS codes sent, by phone: the latest code each phone received and has not used yet. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	/** TV show sign-ups: {"memberId","tvId","name","phone","time"}. */
	public final List<JSONObject> tvSignUps = new ArrayList<JSONObject>();
	/** Applications for the matchmaker service: {"memberId","time"}. */
	public final List<JSONObject> offlineApplications = new ArrayList<JSONObject>();
	/** Mails: {"mailId","fromId","toId","content","time","read"}, in the order sent; "fromDeleted"/"toDeleted" once that side deleted it. */
	public final List<JSONObject> mails = new ArrayList<JSONObject>();
	/** VIP products: {"productId","productName","months","price","isRenew","picKey"}. */
	public final List<JSONObject> products = new ArrayList<JSONObject>();
	/** TV programmes: {"tvId","name","playChannel","monthsAhead","day","clock","introduce","signRequire"}. */
	public final List<JSONObject> tvPrograms = new ArrayList<JSONObject>();
	/** The twelve signs: {"constellationId","name","constellationDate"}. */
	public final List<JSONObject> constellationSigns = new ArrayList<JSONObject>();
	/** Saved mate conditions by member: {"workCityCode","minAge","maxAge","salary","minHeight","maxHeight","education","tag"}, -1 = 不限. */
	public final Map<Integer, JSONObject> mateConditions = new HashMap<Integer, JSONObject>();
	/** Likes of first-sight videos: {"memberId": who liked, "videoId", "time"}. */
	public final List<JSONObject> videoLikes = new ArrayList<JSONObject>();
	/** Where the next face wall starts, by session id ("" for guests); each wall moves it on. */
	public final Map<String, Integer> faceWallStart = new HashMap<String, Integer>();
	/** The VIP privileges, one text each, in seed order. */
	public final List<String> vipPrivileges = new ArrayList<String>();
	/** First-sight videos, in seed order: {"videoId","memberId","praiseCount" (likes before the start)}; the cover has "isCover" 1. */
	public final List<JSONObject> firstSightVideos = new ArrayList<JSONObject>();
	/** The points [match, love, ever] of two signs by how far apart they stand in the zodiac (0..6 signs). */
	public final List<JSONArray> constellationPoints = new ArrayList<JSONArray>();

	static Store load() throws IOException {
		JSONObject seed = seed();
		Store store = new Store();
		JSONArray posters = seed.getJSONArray("posters");
		for (int i = 0; posters != null && i < posters.size(); i++) {
			store.posters.add(posters.getString(i));
		}
		for (Object member : seed.getJSONArray("members")) {
			JSONObject m = (JSONObject) member;
			store.members.put(m.getInteger("memberId"), m);
		}
		JSONArray orders = seed.getJSONArray("orders");
		for (int i = 0; orders != null && i < orders.size(); i++) {
			JSONObject order = orders.getJSONObject(i);
			long paid = System.currentTimeMillis() - order.getLongValue("paidDaysAgo") * 24L * 3600 * 1000;
			order.remove("paidDaysAgo");
			order.put("payTime", time(new Date(paid)));
			store.orders.add(order);
		}
		addAll(seed, "tvShows", store.tvShows);
		addAll(seed, "mails", store.mails);
		addAll(seed, "products", store.products);
		addAll(seed, "tvPrograms", store.tvPrograms);
		addAll(seed, "constellationSigns", store.constellationSigns);
		store.vipPrivileges.addAll(seed.getJSONArray("vipPrivileges").toJavaList(String.class));
		addAll(seed, "firstSightVideos", store.firstSightVideos);
		JSONArray points = seed.getJSONArray("constellationPoints");
		for (int i = 0; points != null && i < points.size(); i++) {
			store.constellationPoints.add(points.getJSONArray(i));
		}
		return store;
	}

	public static String time(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/** A month of membership: 31 days. */
	private static final long MONTH = 31L * 24 * 3600 * 1000;

	/** The member's paid orders in pay order. */
	public List<JSONObject> paidOrders(int memberId) {
		List<JSONObject> paid = new ArrayList<JSONObject>();
		for (JSONObject order : orders) {
			if (order.getIntValue("memberId") == memberId && order.getString("payTime") != null) {
				paid.add(order);
			}
		}
		paid.sort(Comparator.comparingLong(Store::paidAt));
		return paid;
	}

	/** When the paid order was paid, in milliseconds; 0 when its pay time can't be read. */
	public static long paidAt(JSONObject order) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("payTime")).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * When the paid order's term ends: its months run from its pay time or, when an earlier paid
	 * order's term still runs then, from that term's end (a renewal); 0 (long over) when its pay
	 * time can't be read.
	 */
	public long termEnd(JSONObject order) {
		long end = 0;
		for (JSONObject paid : paidOrders(order.getIntValue("memberId"))) {
			long at = paidAt(paid);
			long termEnd = at == 0 ? 0 : Math.max(at, end) + paid.getIntValue("months") * MONTH;
			if (paid == order) {
				return termEnd;
			}
			end = Math.max(end, termEnd);
		}
		return 0;
	}

	public static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** The member logged in with this session, 0 for none. */
	public int sessionMember(String sid) {
		Integer memberId = sid == null ? null : sessions.get(sid);
		return memberId == null ? 0 : memberId;
	}

	public JSONObject memberByPhone(String phone) {
		for (JSONObject member : members.values()) {
			if (member.getString("phone").equals(phone)) {
				return member;
			}
		}
		return null;
	}

	public boolean follows(int memberId, int targetId) {
		for (JSONObject favourite : favourites) {
			if (favourite.getIntValue("memberId") == memberId && favourite.getIntValue("targetId") == targetId) {
				return true;
			}
		}
		return false;
	}

	/** True while one of the member's paid orders still runs (its term ends in the future). */
	public boolean isVip(int memberId) {
		for (JSONObject order : paidOrders(memberId)) {
			if (termEnd(order) > System.currentTimeMillis()) {
				return true;
			}
		}
		return false;
	}

	/** A member photo's URL: photo number no (1 = the avatar) at the default size 1. */
	public static String photoUrl(String base, int memberId, int no) {
		return base + "img/m" + memberId + "p" + no + "_1.png";
	}

	/** True when the member has a recorded (verified) video. */
	public static boolean hasVideo(JSONObject member) {
		JSONObject verify = member.getJSONObject("verify");
		return verify != null && verify.getBooleanValue("vedio");
	}

	/** The picture of a member's video number no (1 = the one the video list shows), at size 6. */
	public static String videoPicUrl(String base, int memberId, int no) {
		return base + "img/m" + memberId + "v" + no + "_6.png";
	}

	/** A member's video number no (1 = the one the video list shows). */
	public static String videoUrl(String base, int memberId, int no) {
		return base + "video/m" + memberId + "v" + no + ".mp4";
	}

	/** Adds the seed's objects under key, if any, to list. */
	static void addAll(JSONObject seed, String key, List<JSONObject> list) {
		JSONArray array = seed.getJSONArray(key);
		for (int i = 0; array != null && i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
	}

	/** The seed file as it is. */
	private static JSONObject seed() {
		try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
			return JSON.parseObject(StubServer.readBody(in));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The order with this id, or null. */
	public JSONObject order(String orderId) {
		for (JSONObject order : orders) {
			if (order.getString("orderId").equals(orderId)) {
				return order;
			}
		}
		return null;
	}

	/** The product whose key (e.g. "productId", "productName") has this value, or null. */
	public JSONObject product(String key, String value) {
		for (JSONObject product : products) {
			if (product.getString(key).equals(value)) {
				return product;
			}
		}
		return null;
	}

	/** A new unpaid order of the product for the member, kept with the others. */
	public JSONObject newOrder(String orderId, int memberId, JSONObject product) {
		JSONObject order = new JSONObject(true);
		order.put("orderId", orderId);
		order.put("memberId", memberId);
		order.put("productId", product.getString("productId"));
		order.put("productName", product.getString("productName"));
		order.put("months", product.getIntValue("months"));
		order.put("price", product.getString("price"));
		orders.add(order);
		return order;
	}
}
