package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import tv.huan.huanlove.JobDriver;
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
}
