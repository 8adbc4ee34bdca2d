package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import com.alibaba.fastjson.JSONObject;

import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove2ndPhase.R;

/** J36-J42: the user centre's mail, follows and history, from the avatar usering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class UserCenterMailJobsTest {

	private JobDriver driver;
	private Activity main;
	private View root;

	@Before
	public void startServer() throws Exception {
		driver = new JobDriver();
	}

	@After
	public void stopServer() {
		driver.stop();
	}

	private void until(String what, Callable<Boolean> done) throws Exception {
		JobDriver.runUntil(what, done);
	}

	/** The member logs in, opens the app, the avatar, then the user centre's tile. */
	private void openTile(String phone, String password, int tile) throws Exception {
		driver.login(phone, password);
		main = driver.openApp();
		root = main.getWindow().getDecorView();
		JobDriver.click(root, R.id.usering);
		until("the user centre", () -> JobDriver.shown(main) instanceof UserCenterFragment);
		JobDriver.click(root, tile);
		until("the user centre's details", () -> JobDriver.shown(main) instanceof UserCenterDetailFragment);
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
		until("the VIP flag", () -> app.isVip() && mails().getChildCount() > 0);
		JobDriver.click(mails().getChildAt(0), R.id.see_mail_details);
		until("the conversation", () -> JobDriver.text(root, R.id.text_from_user_id).length() > 0);
	}

	/** The text of view id in row (0..) of the mail list, once the row shows. */
	private String row(final int row, int id) throws Exception {
		until("mail row " + row, () -> mails().getChildCount() > row);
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
		until("the sender's about line", () -> row(0, R.id.text_about).startsWith("上海，33岁，175cm，8001-10000元"));
		assertEquals(2, mails().getAdapter().getCount());

		mails().getChildAt(0).findViewById(R.id.see_mail_details).performClick();
		JobDriver.runClock();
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
		until("the reply", () -> "回复成功！".equals(JobDriver.toast()));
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
		until("the delete", () -> "删除成功！".equals(JobDriver.toast()));
		assertEquals(1, mails().getAdapter().getCount());
		assertEquals("会员10002", row(0, R.id.text_id));
		JSONObject mail = driver.server.store().mails.get(3);
		assertEquals(10004, mail.getIntValue("fromId"));
		assertTrue(mail.getBooleanValue("toDeleted"));
		assertFalse("10004 keeps the mail sent", mail.getBooleanValue("fromDeleted"));
	}
}
