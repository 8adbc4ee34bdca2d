package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.huan.huanlove.JobDriver.runUntil;
import static tv.huan.huanlove.JobDriver.visibility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.Store;
import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.activity.VideoPlayActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove2ndPhase.R;

/** J9-J16: a recommended member's page, opened from the recommend tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DetailInfoFragmentJobsTest {

	@Rule
	public final JobDriver driver = new JobDriver();
	private Activity main;
	private View root;

	/** The member logs in, opens the app and the first recommended member's page. */
	private void openFirstMember(String phone, String password, final String name) throws Exception {
		driver.login(phone, password);
		main = driver.openApp();
		root = JobDriver.root(main);
		runUntil("the recommend cards", new Callable<Boolean>() {
			public Boolean call() {
				return JobDriver.shown(main) instanceof MemberSRFragment
						&& !JobDriver.text(root, R.id.recommend1addr).isEmpty();
			}
		});
		JobDriver.click(root, R.id.recommend1_layout);
		waitFor(R.id.name, name);
	}

	private void waitFor(final int id, final String text) throws Exception {
		runUntil(text, new Callable<Boolean>() {
			public Boolean call() {
				return JobDriver.shown(main) instanceof DetailInfoFragment && text.equals(JobDriver.text(root, id));
			}
		});
	}

	/** J9-J10: the profile, the requirement sentence on tab 2, and the view the server records. */
	@Test
	public void memberPageShowsProfileAndRequirements() throws Exception {
		openFirstMember("13800000001", "a123456", "阳光男孩");
		assertEquals("10002", JobDriver.text(root, R.id.id));
		assertEquals("30岁", JobDriver.text(root, R.id.age));
		assertEquals("178cm", JobDriver.text(root, R.id.hight));
		assertEquals("白羊座(03.21-04.19)", JobDriver.text(root, R.id.xing_zuo));
		assertEquals("关注ta", JobDriver.text(root, R.id.btn_attention));
		JobDriver.click(root, R.id.title_tab_2);
		assertEquals(View.VISIBLE, visibility(root, R.id.details_personal_choice));
		assertEquals(View.GONE, visibility(root, R.id.details_personal_info));
		assertTrue(JobDriver.text(root, R.id.line_text), JobDriver.text(root, R.id.line_text)
				.startsWith("我希望你在北京，未婚，年龄在24-30岁之间，身高在158-170cm之间，身材苗条，月薪不限，学历是大专"));
		JSONObject view = driver.server.store().views.get(driver.server.store().views.size() - 1);
		assertEquals(10001, view.getIntValue("memberId"));
		assertEquals(10002, view.getIntValue("targetId"));
	}

	/** A key as the window takes it from the remote: one that the app leaves moves focus the platform's way. */
	private void pressInWindow(int key) throws Exception {
		root.getViewRootImpl().windowFocusChanged(true);
		JobDriver.runClock();
		root.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		root.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		JobDriver.runClock();
	}

	/** Focus on a photo slot, press a key, and wait for the page whose last slot and arrows show. */
	private void page(int slot, int key, final int lastSlot, final int left, final int right) throws Exception {
		assertTrue(root.findViewById(slot).requestFocus());
		JobDriver.press(main, key);
		runUntil("the page", new Callable<Boolean>() {
			public Boolean call() {
				return visibility(root, lastSlot) == View.VISIBLE && visibility(root, R.id.img_point_left) == left
						&& visibility(root, R.id.img_point_right) == right;
			}
		});
	}

	/**
	 * J11-J12: 10002's four photos three a page (RIGHT on the third, LEFT on the first); once a page
	 * shows, LEFT then DOWN reach the next button; the video tab holds one video, LEFT there leaves
	 * for the buttons instead of loading photos, and a click plays the video.
	 */
	@Test
	public void photosPageAndVideoPlays() throws Exception {
		openFirstMember("13800000001", "a123456", "阳光男孩");
		JobDriver.click(root, R.id.title_tab_3);
		runUntil("photo page 1", new Callable<Boolean>() {
			public Boolean call() {
				return visibility(root, R.id.pic3_layout) == View.VISIBLE && visibility(root, R.id.img_point_right) == View.VISIBLE
						&& root.findViewById(R.id.pic1_layout).hasFocus();
			}
		});
		pressInWindow(KeyEvent.KEYCODE_DPAD_LEFT);
		pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(root.findViewById(R.id.next).hasFocus());
		page(R.id.pic3_layout, KeyEvent.KEYCODE_DPAD_RIGHT, R.id.pic1_layout, View.VISIBLE, View.INVISIBLE);
		assertEquals(View.INVISIBLE, visibility(root, R.id.pic2_layout));
		page(R.id.pic1_layout, KeyEvent.KEYCODE_DPAD_LEFT, R.id.pic3_layout, View.INVISIBLE, View.VISIBLE);
		page(R.id.pic3_layout, KeyEvent.KEYCODE_DPAD_RIGHT, R.id.pic1_layout, View.VISIBLE, View.INVISIBLE);

		JobDriver.click(root, R.id.title_tab_4);
		runUntil("the video", new Callable<Boolean>() {
			public Boolean call() {
				return visibility(root, R.id.pic1_layout) == View.VISIBLE;
			}
		});
		assertTrue(root.findViewById(R.id.pic1_layout).requestFocus());
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_LEFT);
		for (int i = 0; i < 20; i++) {
			JobDriver.runClock();
		}
		assertTrue(root.findViewById(R.id.contact).hasFocus());
		assertEquals(View.VISIBLE, visibility(root, R.id.pic1_layout));
		assertEquals(View.INVISIBLE, visibility(root, R.id.pic2_layout));

		JobDriver.click(root, R.id.pic1_layout);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/video/m10002v1.mp4", ((JYApplication) main.getApplication()).getVideoPath());
	}

	/** J11: a member without photos (or videos) gets the code's messages; DOWN from the video tab reaches the buttons. */
	@Test
	public void memberWithoutPhotosShowsMessage() throws Exception {
		openFirstMember("13800000002", "b123456", "晓雪");
		driver.server.store().members.get(10001).put("photoCount", 0);
		JobDriver.click(root, R.id.title_tab_3);
		waitFor(R.id.text_no_data, "该用户没有上传照片，去看看其他的用户吧！");
		assertEquals(View.INVISIBLE, visibility(root, R.id.pic1_layout));
		JobDriver.click(root, R.id.title_tab_4);
		waitFor(R.id.text_no_data, "该用户没有上传视频，去看看其他的用户吧！");
		pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(root.findViewById(R.id.contact).hasFocus());
	}

	/** J13: follow, then unfollow; the server keeps it and the button text follows. */
	@Test
	public void followAndUnfollow() throws Exception {
		openFirstMember("13800000001", "a123456", "阳光男孩");
		final Store store = driver.server.store();
		JobDriver.click(root, R.id.attention);
		waitFor(R.id.btn_attention, "已关注");
		assertTrue(store.follows(10001, 10002));
		JobDriver.click(root, R.id.attention);
		waitFor(R.id.btn_attention, "关注ta");
		assertFalse(store.follows(10001, 10002));
	}

	/** J14: a VIP member (10002) writes to 10001: an empty text is refused, a text reaches 10001's mailbox. */
	@Test
	public void vipMemberSendsMail() throws Exception {
		openFirstMember("13800000002", "b123456", "晓雪");
		final JYApplication app = (JYApplication) main.getApplication();
		runUntil("the VIP flag", new Callable<Boolean>() {
			public Boolean call() {
				return app.isVip();
			}
		});
		JobDriver.click(root, R.id.contact);
		Dialog dialog = JobDriver.dialog();
		View send = dialog.findViewById(R.id.btn_custom_relay_mail_in_dialog);
		assertTrue(send.performClick());
		assertEquals("您还没填写回复内容哦！", JobDriver.toast());
		((EditText) dialog.findViewById(R.id.edittext_reply_mail)).setText("你好，想认识你");
		final Store store = driver.server.store();
		final int seeded = store.mails.size();
		assertTrue(send.performClick());
		runUntil("the mail on the server", new Callable<Boolean>() {
			public Boolean call() {
				return store.mails.size() == seeded + 1 && "发送成功！".equals(JobDriver.toast());
			}
		});
		JSONObject mail = store.mails.get(seeded);
		assertEquals(10002, mail.getIntValue("fromId"));
		assertEquals(10001, mail.getIntValue("toId"));
		assertEquals("你好，想认识你", mail.getString("content"));
		assertFalse(mail.getBooleanValue("read"));
	}

	/** J14: a member without VIP gets the open-VIP dialog and no mail is sent. */
	@Test
	public void memberWithoutVipGetsOpenVipDialog() throws Exception {
		openFirstMember("13800000001", "a123456", "阳光男孩");
		int seeded = driver.server.store().mails.size();
		JobDriver.click(root, R.id.contact);
		assertNotNull(JobDriver.dialog().findViewById(R.id.btn_custom_open_vip_in_dialog));
		assertEquals(seeded, driver.server.store().mails.size());
	}

	/** J15: entrust records the application on the server, and the reminder dialog shows. */
	@Test
	public void entrustRecordsApplication() throws Exception {
		openFirstMember("13800000001", "a123456", "阳光男孩");
		JobDriver.click(root, R.id.entrust);
		assertTrue(JobDriver.dialog().isShowing());
		assertNotNull(JobDriver.dialog().findViewById(R.id.btn_back));
		final Store store = driver.server.store();
		runUntil("the application", new Callable<Boolean>() {
			public Boolean call() {
				return store.offlineApplications.size() == 1;
			}
		});
		assertEquals(10001, store.offlineApplications.get(0).getIntValue("memberId"));
	}

	/** J16: next shows the member the server gives after 10002 (the next man, 10004). */
	@Test
	public void nextShowsNextMember() throws Exception {
		openFirstMember("13800000001", "a123456", "阳光男孩");
		JobDriver.click(root, R.id.next);
		waitFor(R.id.id, "10004");
		assertEquals(driver.server.store().members.get(10004).getString("nickName"), JobDriver.text(root, R.id.name));
	}
}
