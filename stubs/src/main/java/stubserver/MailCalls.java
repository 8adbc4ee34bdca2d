/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): what the
 * user centre's mail, follow and history lists ask for: a conversation read (and marked read),
 * a conversation deleted, the follow lists and the view lists.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MailCalls {

	/** Shown instead of a mail's text to a member without the VIP membership. */
	static final String MAIL_FOR_VIP = "邮件内容开通珍心会员可见";

	static void register(final StubServer server) {
		final Store store = server.store();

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
			if (mail.getIntValue("fromId") == memberId && mail.getIntValue("toId") == otherId && !mail.getBooleanValue("fromDeleted")
					|| mail.getIntValue("toId") == memberId && mail.getIntValue("fromId") == otherId && !mail.getBooleanValue("toDeleted")) {
				mails.add(mail);
			}
		}
		return mails;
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
