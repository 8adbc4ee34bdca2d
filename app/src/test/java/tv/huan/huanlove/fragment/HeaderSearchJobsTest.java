package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.huan.huanlove.JobDriver.click;
import static tv.huan.huanlove.JobDriver.root;
import static tv.huan.huanlove.JobDriver.runUntil;
import static tv.huan.huanlove.JobDriver.shown;
import static tv.huan.huanlove.JobDriver.text;
import static tv.huan.huanlove.JobDriver.untilShown;
import static tv.huan.huanlove.JobDriver.untilToast;
import static tv.huan.huanlove.JobDriver.visibility;

import android.view.View;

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

/** J24, J25: the face wall, the look-alike search and its result page. */
@RunWith(RobolectricTestRunner.class)
public class HeaderSearchJobsTest {

	@Rule
	public final JobDriver driver = new JobDriver();

	private void wallRequested(final int... memberIds) throws Exception {
		runUntil("the faces", new Callable<Boolean>() {
			public Boolean call() {
				for (int memberId : memberIds) {
					if (!driver.server.store().imagesSent.contains("m" + memberId + "p1_2.png")) {
						return false;
					}
				}
				return true;
			}
		});
	}

	private static void resultShown(final MainActivity main, final int count) throws Exception {
		runUntil("the result page", new Callable<Boolean>() {
			public Boolean call() {
				return shown(main) instanceof HeaderSearchResultFragment && ("根据您的选择，我们为您搜寻到" + count
						+ "位与ta相像的用户").equals(text(root(main), R.id.text_hearder_search_result));
			}
		});
	}

	/** J24 and J25 for a guest: ten faces, then ten others, and the search sends to the login. */
	@Test
	public void guestBrowsesFaceWallAndIsSentToLogin() throws Exception {
		final MainActivity main = driver.openApp();
		click(root(main), R.id.btn_header_search);
		wallRequested(10001, 10002, 10003, 10004, 10005, 10006, 10007, 10008, 10009, 10010);
		assertTrue(!driver.server.store().imagesSent.contains("m10011p1_2.png"));

		click(root(main), R.id.btn_change_in_header_search);
		wallRequested(10011, 10012);
		assertEquals(10011, ((JYApplication) main.getApplication()).getHeaderSearchList().get(0).getMemberId());

		click(root(main), R.id.page1_item1);
		click(root(main), R.id.btn_search_rightnow);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** J25: no face, a fourth face, one face searched, a look-alike opened. */
	@Test
	public void memberSearchesLookAlikesAndOpensOne() throws Exception {
		driver.login("13800000002", "b123456");
		final MainActivity main = driver.openApp();
		click(root(main), R.id.btn_header_search);
		// The member's own face (10002) is not on the wall: 10001, 10003 .. 10011.
		wallRequested(10001, 10003, 10004, 10011);

		click(root(main), R.id.btn_search_rightnow);
		untilToast("请选择至少一位哟！");

		click(root(main), R.id.page1_item2);
		click(root(main), R.id.page1_item1);
		click(root(main), R.id.page1_item3);
		click(root(main), R.id.page1_item4);
		untilToast("最多只能选择三位哟！");
		assertEquals(View.VISIBLE, visibility(root(main), R.id.img_selected_in_header_search03));
		assertEquals(View.INVISIBLE, visibility(root(main), R.id.img_selected_in_header_search04));
		click(root(main), R.id.page1_item1);
		click(root(main), R.id.page1_item3);
		assertEquals(View.INVISIBLE, visibility(root(main), R.id.img_selected_in_header_search01));

		// 静静 (10003, 28, 160cm) looks like 10009 (29, 158cm), 10001 and 10005, the closest first.
		click(root(main), R.id.btn_search_rightnow);
		resultShown(main, 3);
		assertEquals(" 成都", text(root(main), R.id.text_info_1));
		assertEquals("  ||  29岁", text(root(main), R.id.text_age_1));
		assertEquals(View.INVISIBLE, visibility(root(main), R.id.page1_item4));

		click(root(main), R.id.page1_item1);
		untilShown(main, DetailInfoFragment.class);
		JYApplication app = (JYApplication) main.getApplication();
		assertEquals(10009, app.getMemberId());
		assertEquals(4, app.getWhereIntoDetailsPage());
	}

	/**
	 * A search the server answers with no members says so and keeps the wall; a new search shows
	 * its first page, whatever page of an earlier, longer result a member was opened from.
	 */
	@Test
	public void emptyAnswerAndNewSearchOnFirstPage() throws Exception {
		driver.login("13800000002", "b123456");
		final MainActivity main = driver.openApp();
		click(root(main), R.id.btn_header_search);
		wallRequested(10001, 10011);
		JYApplication app = (JYApplication) main.getApplication();
		app.setCurrentHeaderDetailsPageNo(2);

		// 程序猿 (10008, 27, 170cm) looks like nobody.
		click(root(main), R.id.page1_item7);
		click(root(main), R.id.btn_search_rightnow);
		untilToast("未找到匹配的人像信息！");
		assertTrue(shown(main) instanceof HeaderSearchFragment);

		click(root(main), R.id.page1_item7);
		click(root(main), R.id.page1_item3);
		click(root(main), R.id.btn_search_rightnow);
		resultShown(main, 1);
		assertEquals(" 成都", text(root(main), R.id.text_info_1));
		assertEquals(View.INVISIBLE, visibility(root(main), R.id.left_header_search_result));
	}
}
