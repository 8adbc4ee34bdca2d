package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.huan.huanlove.JobDriver.click;
import static tv.huan.huanlove.JobDriver.dialog;
import static tv.huan.huanlove.JobDriver.press;
import static tv.huan.huanlove.JobDriver.root;
import static tv.huan.huanlove.JobDriver.runUntil;
import static tv.huan.huanlove.JobDriver.shown;
import static tv.huan.huanlove.JobDriver.text;
import static tv.huan.huanlove.JobDriver.untilShown;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove2ndPhase.R;

/** J21-J23: the best partner signs, other signs, and a partner sign's members. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationJobsTest {

	@Rule
	public final JobDriver driver = new JobDriver();

	/** Waits until the page shows the partners of a sign, the first one being first. */
	private static void partnersShown(final MainActivity main, final String sign, final String first) throws Exception {
		runUntil(sign + "'s partners", new Callable<Boolean>() {
			public Boolean call() {
				return shown(main) instanceof ConstellationFragment
						&& (sign + "的最佳伴侣").equals(text(root(main), R.id.my_constellation))
						&& first.equals(text(root(main), R.id.first_txt));
			}
		});
	}

	/** 晓雪 (狮子座) logs in, starts the app and opens 星座情缘: her own sign's partners show. */
	private MainActivity openOwnSignPartners() throws Exception {
		driver.login("13800000001", "a123456");
		MainActivity main = driver.openApp();
		click(root(main), R.id.btn_constellation);
		partnersShown(main, "狮子座", "射手座");
		return main;
	}

	private static float rating(MainActivity main, int id) {
		return ((RatingBar) main.findViewById(id)).getRating();
	}

	/** J21, J22: the member's own sign (狮子座), another sign picked, the tab shows the own sign again. */
	@Test
	public void memberSeesOwnAndPickedSignPartners() throws Exception {
		final MainActivity main = openOwnSignPartners();
		assertEquals("白羊座", text(root(main), R.id.second_txt));
		assertEquals("天秤座", text(root(main), R.id.third_txt));
		assertEquals(5f, rating(main, R.id.my_ratingbar1_match), 0);
		assertEquals(4f, rating(main, R.id.my_ratingbar1_love), 0);
		assertEquals(5f, rating(main, R.id.my_ratingbar1_ever), 0);
		assertEquals(4f, rating(main, R.id.my_ratingbar3_love), 0);
		assertEquals(View.GONE, main.findViewById(R.id.loginout_constellation).getVisibility());

		click(root(main), R.id.see_more);
		untilShown(main, MoreConstellationFrag.class);
		click(root(main), R.id.page1_item4);
		partnersShown(main, "金牛座", "处女座");
		assertEquals("摩羯座", text(root(main), R.id.second_txt));
		assertEquals("巨蟹座", text(root(main), R.id.third_txt));

		click(root(main), R.id.btn_constellation);
		partnersShown(main, "狮子座", "射手座");
	}

	/** J21 for a guest: the login prompt, whose button opens the login. */
	@Test
	public void guestIsAskedToLogin() throws Exception {
		final MainActivity main = driver.openApp();
		click(root(main), R.id.btn_constellation);
		runUntil("the constellation page", new Callable<Boolean>() {
			public Boolean call() {
				return shown(main) instanceof ConstellationFragment && shown(main).isResumed();
			}
		});
		assertEquals(View.VISIBLE, main.findViewById(R.id.loginout_constellation).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.login_constellation).getVisibility());
		click(root(main), R.id.login_register_but);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** J23: the first partner sign's members of the other sex, one of whom is opened. */
	@Test
	public void partnerSignMembersAndOneOpened() throws Exception {
		final MainActivity main = openOwnSignPartners();

		click(root(main), R.id.first);
		runUntil("the sign's members", new Callable<Boolean>() {
			public Boolean call() {
				return shown(main) instanceof ConstellationDetailFragment && "1位".equals(text(root(main), R.id.count_txt));
			}
		});
		assertEquals("射手座", text(root(main), R.id.constellation_txt));
		assertEquals(" 成都", text(root(main), R.id.text_info_1));
		assertEquals(" || 32岁", text(root(main), R.id.text_age_1));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.page1_item2).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.right_in_header_search_result).getVisibility());

		click(root(main), R.id.page1_item1);
		untilShown(main, DetailInfoFragment.class);
		JYApplication app = (JYApplication) main.getApplication();
		assertEquals(10010, app.getMemberId());
		assertEquals(3, app.getWhereIntoDetailsPage());

		// BACK shows the members kept from before; the app sent to the background and back counts them once.
		press(main, KeyEvent.KEYCODE_BACK);
		untilShown(main, ConstellationDetailFragment.class);
		assertEquals("1位", text(root(main), R.id.count_txt));
		driver.mainScreen.pause().stop().restart().start().resume();
		assertEquals("1位", text(root(main), R.id.count_txt));
	}

	/** J23: the third partner sign (天秤座) has no member of the other sex; DOWN and RIGHT on its empty page. */
	@Test
	public void emptyPartnerSignTakesKeys() throws Exception {
		final MainActivity main = openOwnSignPartners();
		click(root(main), R.id.third);
		runUntil("the sign's empty answer", new Callable<Boolean>() {
			public Boolean call() {
				return shown(main) instanceof ConstellationDetailFragment && shown(main).isResumed() && !dialog().isShowing();
			}
		});
		press(main, KeyEvent.KEYCODE_DPAD_DOWN);
		press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(shown(main) instanceof ConstellationDetailFragment);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.page1_item1).getVisibility());
	}
}
