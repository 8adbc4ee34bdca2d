package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.huan.huanlove.JobDriver.runUntil;
import static tv.huan.huanlove.JobDriver.untilShown;
import static tv.huan.huanlove.JobDriver.untilToast;
import static tv.huan.huanlove.JobDriver.visibility;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import com.alibaba.fastjson.JSONObject;

import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove2ndPhase.R;

/** J36-J42: the user centre's mail, follows and history, from the avatar usering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class UserCenterMailJobsTest {

	@Rule
	public final JobDriver driver = new JobDriver();
	private Activity main;
	private View root;

	/** The member logs in, opens the app, the avatar, then the user centre's tile. */
	private void openTile(String phone, String password, int tile) throws Exception {
		driver.login(phone, password);
		main = driver.openApp();
		root = JobDriver.root(main);
		JobDriver.openUserCentreTile(main, tile);
		untilShown(main, UserCenterDetailFragment.class);
	}

	private ListView mails() {
		return (ListView) root.findViewById(R.id.mail_list);
	}

	/** A mail the server holds, as if from sent it to to. */
	private JSONObject mail(int from, int to, String content, String time) {
		JSONObject mail = new JSONObject(true);
		mail.put("mailId", driver.server.store().mails.size() + 1);
		mail.put("fromId", from);
		mail.put("toId", to);
		mail.put("content", content);
		mail.put("time", time);
		mail.put("read", false);
		driver.server.store().mails.add(mail);
		return mail;
	}

	/** VIP member 10002 opens the mail tile and the conversation in row 0 (the VIP flag first). */
	private void openFirstConversation() throws Exception {
		openTile("13800000002", "b123456", R.id.usercenter_favorite_layout);
		final JYApplication app = (JYApplication) main.getApplication();
		runUntil("the VIP flag", () -> app.isVip() && mails().getChildCount() > 0);
		JobDriver.click(mails().getChildAt(0), R.id.see_mail_details);
		runUntil("the conversation", () -> JobDriver.text(root, R.id.text_from_user_id).length() > 0);
	}

	/** The text of view id in row (0..) of the mail list, once the row shows. */
	private String row(final int row, int id) throws Exception {
		runUntil("mail row " + row, () -> mails().getChildCount() > row);
		return String.valueOf(((TextView) mails().getChildAt(row).findViewById(id)).getText());
	}

	/**
	 * J36: 10001's received mail, latest first: each sender's number, about line and unread
	 * count; J37 without VIP: opening a conversation gives the open-VIP dialog.
	 */
	@Test
	public void receivedMailShowsSendersAndUnreadCounts() throws Exception {
		openTile("13800000001", "a123456", R.id.usercenter_favorite_layout);
		assertEquals("会员10004", row(0, R.id.text_id));
		assertEquals("1封未读", row(0, R.id.mail_tag));
		assertEquals("会员10002", row(1, R.id.text_id));
		runUntil("the sender's about line", () -> row(0, R.id.text_about).startsWith("上海，33岁，175cm，8001-10000元"));
		assertEquals(2, mails().getAdapter().getCount());

		JobDriver.click(mails().getChildAt(0), R.id.see_mail_details);
		TextView msg = (TextView) JobDriver.dialog().findViewById(R.id.dialog_msg);
		assertEquals("开通会员后，才可以查看邮件内容哦！", msg.getText().toString());
		assertFalse(driver.server.store().mails.get(3).getBooleanValue("read"));
	}

	/**
	 * J37: VIP member 10002 opens the conversation with 10003 (two unread mails, latest shown
	 * first), pages it with next and pre up to both ends; the server holds both mails read, and
	 * the row reads 已读 after BACK.
	 */
	@Test
	public void vipMemberPagesConversationAndReadsIt() throws Exception {
		driver.login("13800000002", "b123456");
		JSONObject first = mail(10003, 10002, "你好，我是静静。", "2015-06-06 10:00:00");
		JSONObject second = mail(10003, 10002, "周末一起去看电影吗？", "2015-06-07 11:00:00");
		openFirstConversation();
		assertEquals("会员10003", JobDriver.text(root, R.id.text_from_user_id));
		assertEquals("\t\t\t\t\t静静：周末一起去看电影吗？", JobDriver.text(root, R.id.text_content_in_mail_details));
		assertEquals("2015-06-07 11:00:00", JobDriver.text(root, R.id.text_data_in_mail_details));
		assertTrue(first.getBooleanValue("read") && second.getBooleanValue("read"));

		JobDriver.click(root, R.id.next_mail_in_mail_details);
		assertEquals("\t\t\t\t\t静静：你好，我是静静。", JobDriver.text(root, R.id.text_content_in_mail_details));
		JobDriver.click(root, R.id.next_mail_in_mail_details);
		assertEquals("已经是最后一条了", JobDriver.toast());
		JobDriver.click(root, R.id.pre_mail_in_mail_details);
		assertEquals("2015-06-07 11:00:00", JobDriver.text(root, R.id.text_data_in_mail_details));
		JobDriver.click(root, R.id.pre_mail_in_mail_details);
		assertEquals("已经是第一条了", JobDriver.toast());

		JobDriver.press(main, KeyEvent.KEYCODE_BACK);
		assertEquals(View.VISIBLE, root.findViewById(R.id.say_hi_like).getVisibility());
		assertEquals("已读", row(0, R.id.mail_tag));
	}

	/**
	 * J37: a conversation of 101 mails comes 100 a page; next on the 100th loads page 2 and shows
	 * its mail, the last; pre goes back into page 1.
	 */
	@Test
	public void conversationPagesOnToSecondPage() throws Exception {
		driver.login("13800000002", "b123456");
		for (int i = 1; i <= 101; i++) {
			mail(10003, 10002, "第" + i + "封", String.format("2015-07-01 10:%02d:%02d", i / 60, i % 60));
		}
		openFirstConversation();
		assertEquals("\t\t\t\t\t静静：第101封", JobDriver.text(root, R.id.text_content_in_mail_details));
		View next = root.findViewById(R.id.next_mail_in_mail_details);
		for (int i = 0; i < 99; i++) {
			assertTrue(next.performClick());
		}
		assertEquals("\t\t\t\t\t静静：第2封", JobDriver.text(root, R.id.text_content_in_mail_details));
		JobDriver.click(root, R.id.next_mail_in_mail_details);
		runUntil("page 2", () -> "\t\t\t\t\t静静：第1封".equals(JobDriver.text(root, R.id.text_content_in_mail_details)));
		JobDriver.click(root, R.id.next_mail_in_mail_details);
		assertEquals("已经是最后一条了", JobDriver.toast());
		JobDriver.click(root, R.id.pre_mail_in_mail_details);
		assertEquals("\t\t\t\t\t静静：第2封", JobDriver.text(root, R.id.text_content_in_mail_details));
	}

	/** J38: 10002 replies to 10003: an empty reply gets the code's message, a reply reaches 10003. */
	@Test
	public void vipMemberRepliesToMail() throws Exception {
		driver.login("13800000002", "b123456");
		mail(10003, 10002, "你好，我是静静。", "2015-06-06 10:00:00");
		openFirstConversation();
		JobDriver.click(root, R.id.reply_mail_in_mail_details);
		Dialog dialog = JobDriver.dialog();
		View send = dialog.findViewById(R.id.btn_custom_relay_mail_in_dialog);
		((EditText) dialog.findViewById(R.id.edittext_reply_mail)).setText("  ");
		assertTrue(send.performClick());
		assertEquals("您还没填写回复内容哦！", JobDriver.toast());
		((EditText) dialog.findViewById(R.id.edittext_reply_mail)).setText("好的，周末见。");
		assertTrue(send.performClick());
		untilToast("回复成功！");
		List<JSONObject> mails = driver.server.store().mails;
		JSONObject reply = mails.get(mails.size() - 1);
		assertEquals(10002, reply.getIntValue("fromId"));
		assertEquals(10003, reply.getIntValue("toId"));
		assertEquals("好的，周末见。", reply.getString("content"));
	}

	/** J39: 10001 deletes the conversation with 10004: the row goes, 10001's side of it on the server too. */
	@Test
	public void deletedConversationLeavesListAndServer() throws Exception {
		openTile("13800000001", "a123456", R.id.usercenter_favorite_layout);
		assertEquals("会员10004", row(0, R.id.text_id));
		JobDriver.click(mails().getChildAt(0), R.id.delete_mail);
		untilToast("删除成功！");
		assertEquals(1, mails().getAdapter().getCount());
		assertEquals("会员10002", row(0, R.id.text_id));
		JSONObject mail = driver.server.store().mails.get(3);
		assertEquals(10004, mail.getIntValue("fromId"));
		assertTrue(mail.getBooleanValue("toDeleted"));
		assertFalse("10004 keeps the mail sent", mail.getBooleanValue("fromDeleted"));
	}

	/**
	 * J39: 10001 deletes the conversation with 10004 and opens 我的邮件 again before the answer
	 * comes: the fresh list keeps 10002's mail.
	 */
	@Test
	public void deleteAnsweredAfterRefreshKeepsOtherMail() throws Exception {
		openTile("13800000001", "a123456", R.id.usercenter_favorite_layout);
		assertEquals("会员10004", row(0, R.id.text_id));
		JSONObject mail = driver.server.store().mails.get(3);
		assertTrue(mails().getChildAt(0).findViewById(R.id.delete_mail).performClick());
		for (int i = 0; i < 2000 && !mail.getBooleanValue("toDeleted"); i++) {
			Thread.sleep(5);
		}
		clickRow(R.id.list_greet, 0);
		runUntil("both answers", () -> "删除成功！".equals(JobDriver.toast()) && mails().getChildCount() == 1
				&& "会员10002".equals(JobDriver.text(mails().getChildAt(0), R.id.text_id)));
		assertEquals(1, mails().getAdapter().getCount());
	}

	/** A link the server holds: from follows to, or from opened to's page (links = views). */
	private void link(List<JSONObject> links, int from, int to) {
		JSONObject link = new JSONObject(true);
		link.put("memberId", from);
		link.put("targetId", to);
		link.put("time", "2015-06-01 10:00:00");
		links.add(link);
	}

	/** Clicks row (0..) of a user centre side list. */
	private void clickRow(int list, int row) throws Exception {
		assertTrue(((ListView) root.findViewById(list)).getChildAt(row).performClick());
		JobDriver.runClock();
	}

	/** Waits until tile 1 shows the city and age given. */
	private void tile1(final String city, final String age) throws Exception {
		runUntil("tile 1: " + city + age, () -> (" " + city).equals(JobDriver.text(root, R.id.text_info_1))
				&& (" || " + age).equals(JobDriver.text(root, R.id.text_age_1)));
	}

	/**
	 * J40: eleven members follow 10002: "关注我的人" shows eight a page, latest first, RIGHT on
	 * the last tile pages on, and a tile opens that member's page.
	 */
	@Test
	public void followersEightAPageAndTileOpensMember() throws Exception {
		List<JSONObject> follows = driver.server.store().favourites;
		link(follows, 10001, 10002);
		for (int id = 10003; id <= 10012; id++) {
			link(follows, id, 10002);
		}
		openTile("13800000002", "b123456", R.id.usercenter_collect_layout);
		tile1("南京", "40岁");
		assertEquals(View.VISIBLE, visibility(root, R.id.page1_item8));
		assertEquals(View.VISIBLE, visibility(root, R.id.right_in_header_search_result));
		assertTrue(root.findViewById(R.id.page1_item8).requestFocus());
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		tile1("上海", "33岁");
		assertEquals(View.VISIBLE, visibility(root, R.id.page1_item3));
		assertEquals(View.INVISIBLE, visibility(root, R.id.page1_item4));
		assertEquals(View.VISIBLE, visibility(root, R.id.left_header_search_result));
		assertEquals(View.INVISIBLE, visibility(root, R.id.right_in_header_search_result));

		JobDriver.click(root, R.id.page1_item1);
		runUntil("10004's page", () -> JobDriver.shown(main) instanceof DetailInfoFragment
				&& "大海".equals(JobDriver.text(root, R.id.name)));
		JobDriver.press(main, KeyEvent.KEYCODE_BACK);
		untilShown(main, UserCenterDetailFragment.class);
		tile1("上海", "33岁");
		assertEquals(View.INVISIBLE, visibility(root, R.id.page1_item4));
	}

	/**
	 * J41: 10002 unfollows 10003 from "我关注的人": the cancel mode shows the overlays, a tile asks
	 * to confirm, and the list and the server lose the member.
	 */
	@Test
	public void unfollowFromMyFollows() throws Exception {
		List<JSONObject> follows = driver.server.store().favourites;
		link(follows, 10002, 10001);
		link(follows, 10002, 10003);
		openTile("13800000002", "b123456", R.id.usercenter_collect_layout);
		clickRow(R.id.list_collect, 1);
		tile1("上海", "28岁");
		assertEquals("取消关注", JobDriver.text(root, R.id.text_cancel_guanzhu));
		JobDriver.click(root, R.id.cancel_guanzhu);
		assertEquals("完成", JobDriver.text(root, R.id.text_cancel_guanzhu));
		assertEquals(View.VISIBLE, visibility(root, R.id.img_gz2));

		JobDriver.click(root, R.id.page1_item1);
		View yes = JobDriver.dialog().findViewById(R.id.btn_custom_yes_in_dialog);
		assertTrue(yes.performClick());
		untilToast("取消关注成功！");
		tile1("北京", "26岁");
		assertEquals(View.INVISIBLE, visibility(root, R.id.page1_item2));
		assertFalse(driver.server.store().follows(10002, 10003));
		assertTrue(driver.server.store().follows(10002, 10001));
	}

	/**
	 * J41: unfollowing the only member on the last page of "我关注的人" goes back to the page
	 * before, still in the cancel mode.
	 */
	@Test
	public void unfollowLastOfPageGoesBackAPage() throws Exception {
		List<JSONObject> follows = driver.server.store().favourites;
		for (int id = 10003; id <= 10011; id++) {
			link(follows, 10002, id);
		}
		openTile("13800000002", "b123456", R.id.usercenter_collect_layout);
		clickRow(R.id.list_collect, 1);
		tile1("南京", "35岁");
		assertTrue(root.findViewById(R.id.page1_item8).requestFocus());
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		tile1("上海", "28岁");
		JobDriver.click(root, R.id.cancel_guanzhu);
		JobDriver.click(root, R.id.page1_item1);
		assertTrue(JobDriver.dialog().findViewById(R.id.btn_custom_yes_in_dialog).performClick());
		tile1("南京", "35岁");
		assertEquals(View.VISIBLE, visibility(root, R.id.page1_item8));
		assertEquals(View.VISIBLE, visibility(root, R.id.img_gz8));
		assertEquals("完成", JobDriver.text(root, R.id.text_cancel_guanzhu));
		assertEquals(View.INVISIBLE, visibility(root, R.id.right_in_header_search_result));
		assertFalse(driver.server.store().follows(10002, 10003));
	}

	/**
	 * J42: 10002 opens 10001's page (recommended first), then "我看过的" holds 10001; "看过我的"
	 * holds 10003, who opened 10002's page.
	 */
	@Test
	public void viewedAndViewedBy() throws Exception {
		link(driver.server.store().views, 10003, 10002);
		driver.login("13800000002", "b123456");
		main = driver.openApp();
		root = JobDriver.root(main);
		runUntil("the recommend cards", () -> !JobDriver.text(root, R.id.recommend1addr).isEmpty());
		JobDriver.click(root, R.id.recommend1_layout);
		runUntil("10001's page", () -> JobDriver.shown(main) instanceof DetailInfoFragment
				&& "晓雪".equals(JobDriver.text(root, R.id.name)));
		JobDriver.openUserCentreTile(main, R.id.usercenter_greet_layout);
		tile1("北京", "26岁");
		assertEquals(View.INVISIBLE, visibility(root, R.id.page1_item2));

		clickRow(R.id.list_fav, 1);
		tile1("上海", "28岁");
		assertEquals(View.INVISIBLE, visibility(root, R.id.page1_item2));
	}
}
