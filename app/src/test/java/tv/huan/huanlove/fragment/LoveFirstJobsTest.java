/*
 * Drives the first-sight video tab through the app's UI against the stub server: a cover flow
 * fills with videos, focus moves onto it, and the tests step right, play the selected video, like
 * it and open its publisher's page. openVideos must run first, because next, playSelected and the
 * button clicks rely on the flow holding focus. A logged-in member plays and likes videos, while a
 * guest is sent to LoginActivity and no video path is set. Likes are checked both in the on-screen
 * count and in the server's store.
 */
package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.huan.huanlove.JobDriver.click;
import static tv.huan.huanlove.JobDriver.press;
import static tv.huan.huanlove.JobDriver.root;
import static tv.huan.huanlove.JobDriver.runUntil;
import static tv.huan.huanlove.JobDriver.text;
import static tv.huan.huanlove.JobDriver.untilShown;
import static tv.huan.huanlove.JobDriver.untilToast;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.activity.VideoPlayActivity;
import tv.huan.huanlove.adapter.FirstLoveItem;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.view.FancyCoverFlow;
import tv.huan.huanlove2ndPhase.R;

/** J17-J20: the first-sight videos, their play, like and publisher buttons. */
@RunWith(RobolectricTestRunner.class)
public class LoveFirstJobsTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own JobDriver
	 * and reaches the stub server through driver.server.
	 */
	@Rule
	public final JobDriver driver = new JobDriver();

	/** The tab opened, focus moved up from the tab onto the cover flow. */
	private FancyCoverFlow openVideos(final MainActivity main) throws Exception {
		click(root(main), R.id.btn_love_first_time);
		final FancyCoverFlow flow = (FancyCoverFlow) main.findViewById(R.id.fancyCoverFlow);
		runUntil("the videos", new Callable<Boolean>() {
			public Boolean call() {
				// The videos arrive after the click, so reading the flow before the count is above
				// zero would see it empty.
				return flow.getCount() > 0;
			}
		});
		// Focus goes back to the tab button first, so UP moves it from the tab onto the flow the
		// way a remote would; the assert fails if the flow does not take focus.
		main.findViewById(R.id.btn_love_first_time).requestFocus();
		press(main, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(flow.hasFocus());
		return flow;
	}

	private static FirstLoveItem selected(FancyCoverFlow flow) {
		return (FirstLoveItem) flow.getSelectedItem();
	}

	private static void next(final MainActivity main, final FancyCoverFlow flow) throws Exception {
		// The position is taken before RIGHT, and the wait accepts only exactly one step on, so an
		// ignored press or a skip of two items never meets the condition.
		final int before = flow.getSelectedItemPosition();
		press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		runUntil("the next video", new Callable<Boolean>() {
			public Boolean call() {
				return flow.getSelectedItemPosition() == before + 1;
			}
		});
	}

	private static void playSelected(final MainActivity main) throws Exception {
		press(main, KeyEvent.KEYCODE_DPAD_CENTER);
		runUntil("an activity started", new Callable<Boolean>() {
			public Boolean call() {
				// peekNextStartedActivity leaves the intent queued, so the caller can still take
				// it with getNextStartedActivity.
				return shadowOf(main).peekNextStartedActivity() != null;
			}
		});
	}

	/** J17, J18, J19: a member sees the cover first, then a video with its likes, plays and likes it. */
	@Test
	public void memberBrowsesPlaysAndLikesVideos() throws Exception {
		driver.login("13800000001", "a123456");
		final MainActivity main = driver.openApp();
		FancyCoverFlow flow = openVideos(main);

		// Four verified videos and the cover, three times over; the cover (last in the answer) first.
		assertEquals(15, flow.getCount());
		// The count is 15 because five items (four videos and the cover) appear three times;
		// position 5 is the first item of the middle copy, and isCover 1 shows the cover sits
		// there.
		assertEquals(5, flow.getSelectedItemPosition());
		assertEquals(1, selected(flow).getVideoInfo().getIsCover());
		// On the cover, a logged-in member gets neither the button row (GONE) nor the guest hint
		// (INVISIBLE).
		assertEquals(View.GONE, main.findViewById(R.id.layout_btn_in_firstlove).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.no_login_text_in_first_love).getVisibility());

		next(main, flow);
		assertEquals(10002, selected(flow).getVideoInfo().getMemberId());
		assertTrue(selected(flow).getVideoInfo().getUriPic().endsWith("/img/fs2001_1.png"));
		assertEquals("35", text(root(main), R.id.praise_text_in_first_love));
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_btn_in_firstlove).getVisibility());

		// J18: the selected video plays.
		playSelected(main);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		// The path is checked on JYApplication; for a guest the same value stays null, as the
		// guest test shows.
		assertTrue(((JYApplication) main.getApplication()).getVideoPath().endsWith("/video/fs2001.mp4"));

		// J19: down to the like button; the server counts the like once.
		press(main, KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(main.findViewById(R.id.btn_point).hasFocus());
		click(root(main), R.id.btn_point);
		untilToast("点赞成功！");
		// One like takes 35 to 36; the second click must leave both the text and the server's
		// single like record unchanged.
		assertEquals("36", text(root(main), R.id.praise_text_in_first_love));
		JSONObject like = driver.server.store().videoLikes.get(0);
		assertEquals(10001, like.getIntValue("memberId"));
		assertEquals(2001, like.getIntValue("videoId"));

		click(root(main), R.id.btn_point);
		untilToast("您已经赞过了");
		assertEquals("36", text(root(main), R.id.praise_text_in_first_love));
		assertEquals(1, driver.server.store().videoLikes.size());
	}

	/** J17, J18 for a guest: the login hint and no buttons; a video click goes to the login. */
	@Test
	public void guestSeesHintAndIsSentToLogin() throws Exception {
		final MainActivity main = driver.openApp();
		FancyCoverFlow flow = openVideos(main);
		next(main, flow);
		assertEquals("35", text(root(main), R.id.praise_text_in_first_love));
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_login_text_in_first_love).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.layout_btn_in_firstlove).getVisibility());

		playSelected(main);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, ((JYApplication) main.getApplication()).getVideoPath());
	}

	/** J20: the publisher's button opens the publisher's page. */
	@Test
	public void publisherButtonOpensMemberPage() throws Exception {
		driver.login("13800000001", "a123456");
		final MainActivity main = driver.openApp();
		FancyCoverFlow flow = openVideos(main);
		next(main, flow);
		next(main, flow);
		// Two RIGHT presses from the cover reach the second video, which 10005 published.
		assertEquals(10005, selected(flow).getVideoInfo().getMemberId());

		click(root(main), R.id.btn_mian_page);
		untilShown(main, DetailInfoFragment.class);
		JYApplication app = (JYApplication) main.getApplication();
		assertEquals(10005, app.getMemberId());
		// A value of 2 marks a detail page opened from this tab; the constellation page gives 3
		// and the look-alike search gives 4.
		assertEquals(2, app.getWhereIntoDetailsPage());
	}
}
