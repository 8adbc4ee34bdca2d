/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): what the
 * user centre's mail, follow and history lists ask for: the mail boxes, a conversation read (and
 * marked read), a conversation deleted, the follow lists and the view lists.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MailCalls {

	/** Shown instead of a mail's text to a member without the VIP membership. */
	static final String MAIL_FOR_VIP = "邮件内容开通珍心会员可见";

	static void register(final StubServer server) {
		final Store store = server.store();

		// Type 1: received mail, one row per sender with the mails not read yet; type 2: sent
		// mail, one row per addressee with the mails the addressee has not read yet. Latest first.
		// Reading needs the membership (canRead).
		server.addCall("getMailList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "未登录");
				}
				int type = req.intParam("type", 1);
				boolean sent = type == 2;
				Map<Integer, Integer> unread = new LinkedHashMap<Integer, Integer>();
				for (int i = store.mails.size() - 1; i >= 0; i--) {
					JSONObject mail = store.mails.get(i);
					if (!inBox(mail, req.memberId, sent)) {
						continue;
					}
					int other = mail.getIntValue(sent ? "toId" : "fromId");
					Integer count = unread.get(other);
					unread.put(other, (count == null ? 0 : count) + (mail.getBooleanValue("read") ? 0 : 1));
				}
				List<Integer> others = new ArrayList<Integer>(unread.keySet());
				return StubServer.page(req, 10, others, other -> {
					JSONObject member = store.members.get(other);
					JSONObject row = new JSONObject(true);
					row.put("memberId", other);
					row.put("nickName", member == null ? "" : member.getString("nickName"));
					row.put("photo", Store.photoUrl(req.base, other, 1));
					row.put("unReadCount", unread.get(other));
					row.put("canRead", store.isVip(req.memberId));
					return row;
				});
			}
		});

		// The mails between the member and memberId, latest first, a page of them. A VIP member
		// reads them: the mails of the page sent to the member are read from now on.
		server.addCall("readMailContext", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "请先登录");
				}
				List<JSONObject> mails = conversation(store, req.memberId, req.intParam("memberId", 0));
				boolean vip = store.isVip(req.memberId);
				return StubServer.page(req, 10, mails, mail -> {
					boolean mine = mail.getIntValue("fromId") == req.memberId;
					if (!mine && vip) {
						mail.put("read", true);
					}
					JSONObject row = new JSONObject(true);
					row.put("mailContent", mine || vip ? mail.getString("content") : MAIL_FOR_VIP);
					row.put("sendTime", mail.getString("time"));
					row.put("sendType", mine ? 0 : 1);
					row.put("readStatus", mail.getBooleanValue("read") ? 1 : 0);
					return row;
				});
			}
		});

		// The conversation with memberId leaves the member's mail boxes; the other member keeps it.
		server.addCall("deleteMail", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				if (req.memberId == 0) {
					return StubServer.fail(-1, "请先登录");
				}
				List<JSONObject> mails = conversation(store, req.memberId, req.intParam("memberId", 0));
				for (JSONObject mail : mails) {
					mail.put(mail.getIntValue("fromId") == req.memberId ? "fromDeleted" : "toDeleted", true);
				}
				return mails.isEmpty() ? StubServer.fail(0, "没有该会员的邮件") : StubServer.ok("删除成功", null);
			}
		});

		// Type 0: the members the member follows, type 1: the member's followers; latest first.
		server.addCall("getFavoritesList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				return members(store, req, store.favourites, req.intParam("type", 0) == 0);
			}
		});

		// Type 1: the members whose page the member opened, type 0: who opened the member's page.
		server.addCall("getBrowsingHistoryList", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				return members(store, req, store.views, req.intParam("type", 1) == 1);
			}
		});
	}

	/** The mails between memberId and otherId that memberId has not deleted, latest first. */
	static List<JSONObject> conversation(Store store, int memberId, int otherId) {
		List<JSONObject> mails = new ArrayList<JSONObject>();
		for (int i = store.mails.size() - 1; i >= 0; i--) {
			JSONObject mail = store.mails.get(i);
			if (inBox(mail, memberId, true) && mail.getIntValue("toId") == otherId
					|| inBox(mail, memberId, false) && mail.getIntValue("fromId") == otherId) {
				mails.add(mail);
			}
		}
		return mails;
	}

	/** True when the mail is in the member's sent box (sent) or received box: sent by (to) the member, who has not deleted it. */
	static boolean inBox(JSONObject mail, int memberId, boolean sent) {
		return mail.getIntValue(sent ? "fromId" : "toId") == memberId && !mail.getBooleanValue(sent ? "fromDeleted" : "toDeleted");
	}

	/**
	 * A page of the members on the other side of the member's links ({"memberId","targetId"}):
	 * the targets when outgoing, else the members linked to the member; latest first.
	 */
	static JSONObject members(Store store, StubServer.Req req, List<JSONObject> links, boolean outgoing) {
		if (req.memberId == 0) {
			return StubServer.fail(-1, "请先登录");
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = links.size() - 1; i >= 0; i--) {
			JSONObject link = links.get(i);
			if (link.getIntValue(outgoing ? "memberId" : "targetId") == req.memberId) {
				ids.add(link.getIntValue(outgoing ? "targetId" : "memberId"));
			}
		}
		return StubServer.page(req, 8, ids, id -> {
			JSONObject member = store.members.get(id);
			JSONObject row = new JSONObject(true);
			row.put("memberId", id);
			row.put("workCity", member.getString("workCity"));
			row.put("age", member.getIntValue("age"));
			row.put("photoPath", Store.photoUrl(req.base, id, 1));
			return row;
		});
	}
}
