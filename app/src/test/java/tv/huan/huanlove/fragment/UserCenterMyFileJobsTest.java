/*
 * Drives the user centre's my-file flows end to end under Robolectric on a landscape TV-sized
 * screen, with the JobDriver rule supplying login, the app's server store and the clock. Each test
 * logs a member in, opens the app, opens the my-file tile and waits for the profile name. It then
 * clicks rows of the my-file list and checks which content pane is visible against what the server
 * store holds. The helpers share the main activity and root view, so openMyFile, or a test's own
 * opening steps, must run before item, waitFor, waitUntil or orderUnpaid.
 */
package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.huan.huanlove.JobDriver.runUntil;
import static tv.huan.huanlove.JobDriver.untilShown;
import static tv.huan.huanlove.JobDriver.untilToast;
import static tv.huan.huanlove.JobDriver.visibility;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import com.alibaba.fastjson.JSONObject;
import com.de.aligame.api.AliTvSdk;

import huan.mianyang.hongniang.manager.TrueLovePlatform;
import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.VideoPlayActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove2ndPhase.R;

/** J31-J35 and J5: the member's own file in the user centre (avatar, tile 我的资料, its list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class UserCenterMyFileJobsTest {

	/**
	 * As a JUnit rule the driver wraps each test; its server's store is the data the app reads and
	 * writes, and the checks below inspect it directly.
	 */
	@Rule
	public final JobDriver driver = new JobDriver();
	/**
	 * Set when the app is opened; every helper finds views through root, so both stay null until
	 * then.
	 */
	private Activity main;
	private View root;

	/** The member logs in, opens the app, the avatar and the tile my file: the profile pane shows. */
	private void openMyFile(String phone, String password, String name) throws Exception {
		// The order matters: root is taken only once the app is open, and the tile is opened only
		// after the member screen fragment shows.
		driver.login(phone, password);
		main = driver.openApp();
		root = JobDriver.root(main);
		untilShown(main, MemberSRFragment.class);
		JobDriver.openUserCentreTile(main, R.id.usercenter_myfile_layout);
		// Waiting on the name text, not just the pane, means the member's profile has arrived
		// before any row is clicked.
		waitFor(R.id.pri_name, name);
	}

	/** Clicks row pos of the my-file list. */
	private void item(int pos) throws Exception {
		// pos is a child index, so it picks the pos-th row currently laid out; runClock afterwards
		// lets the work the click posts run.
		ListView list = (ListView) root.findViewById(R.id.list_userinfo);
		assertTrue(list.getChildAt(pos).performClick());
		JobDriver.runClock();
	}

	/**
	 * Polls until the view's text equals text exactly, using the expected text as the failure
	 * label.
	 */
	private void waitFor(final int id, final String text) throws Exception {
		runUntil(text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(JobDriver.text(root, id));
			}
		});
	}

	/**
	 * The label shows the id in hex and the raw visibility constant, for example 8 for View.GONE
	 * and 4 for View.INVISIBLE.
	 */
	private void waitUntil(final int id, final int visibility) throws Exception {
		runUntil("view " + Integer.toHexString(id) + " at " + visibility, new Callable<Boolean>() {
			public Boolean call() {
				return visibility(root, id) == visibility;
			}
		});
	}

	/**
	 * The member orders the first product shown; the pay service's default answer leaves the
	 * order, the member's count-th, unpaid and the products shown.
	 */
	private void orderUnpaid(final int memberId, final int count) throws Exception {
		// Clicks the first product, then waits until the store holds count orders for this member.
		JobDriver.click(root, R.id.vip1_layout);
		runUntil("the order", new Callable<Boolean>() {
			public Boolean call() {
				return orders(memberId).size() == count;
			}
		});
		// Twenty more clock runs give any late payment result time to land before the order is
		// checked for an unset payTime.
		for (int i = 0; i < 20; i++) {
			JobDriver.runClock();
		}
		// count is one-based, so the new order sits at index count - 1; a member with one earlier
		// order passes 2 and index 1 is checked.
		assertNull(orders(memberId).get(count - 1).getString("payTime"));
		assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_vip));
	}

	/** The member's orders on the server, in the order made. */
	private java.util.List<JSONObject> orders(int memberId) {
		// Keeps the store's order, so index 0 is the member's first order; getIntValue yields 0
		// for a missing memberId, so such orders match no real member.
		java.util.List<JSONObject> mine = new java.util.ArrayList<JSONObject>();
		for (JSONObject order : driver.server.store().orders) {
			if (order.getIntValue("memberId") == memberId) {
				mine.add(order);
			}
		}
		return mine;
	}

	@Test
	public void j31ProfileAndRequirements() throws Exception {
		openMyFile("13800000001", "a123456", "晓雪");
		assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_privateinfo));
		assertEquals("10001", JobDriver.text(root, R.id.pri_ht_id));
		assertEquals("26岁", JobDriver.text(root, R.id.pri_age));
		item(1);
		assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_privatereq));
		assertEquals(View.GONE, visibility(root, R.id.usercenter_content_privateinfo));
		String city = driver.server.store().members.get(10001).getJSONObject("require").getString("workCity");
		assertTrue(JobDriver.text(root, R.id.pri_user_req).startsWith("我希望你在" + city + "，未婚"));
	}

	@Test
	public void j5LogOut() throws Exception {
		// 晓雪's list follows a tag; another member's conditions wait on the server
		JSONObject others = new JSONObject();
		// The entry goes to member 10002 so the checks after logout can show that only the leaving
		// member's conditions are removed.
		others.put("tag", 9);
		driver.server.store().mateConditions.put(10002, others);
		driver.login("13800000001", "a123456");
		main = driver.openApp();
		root = JobDriver.root(main);
		// Two pages before the tag is picked and one page after shows that the tag narrowed the
		// list.
		waitFor(R.id.text_current_pageno, "1/2");
		JobDriver.click(root, R.id.tag_search_set);
		untilShown(main, MenberSetTermFragment.class);
		assertTrue(((GridView) root.findViewById(R.id.huantian_biaoqian_search_gridview)).getChildAt(8).performClick());
		JobDriver.click(root, R.id.huatian_all_check_sure);
		waitFor(R.id.text_current_pageno, "1/1");
		JobDriver.openUserCentreTile(main, R.id.usercenter_myfile_layout);
		waitFor(R.id.pri_name, "晓雪");
		// Row 5 opens the logout pane.
		item(5);
		assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_loginout));
		JobDriver.click(root, R.id.loginout_btn);
		// Confirming the dialog performs the logout; afterwards the member id reads 0, the store
		// holds no sessions and member 10001's mate conditions are gone.
		JobDriver.dialog().findViewById(R.id.btn_custom_yes_in_dialog).performClick();
		untilShown(main, MemberSRFragment.class);
		assertEquals("未登录", JobDriver.text(root, R.id.username));
		assertEquals(0, TrueLovePlatform.getMemberId());
		assertTrue(driver.server.store().sessions.isEmpty());
		assertNull(driver.server.store().mateConditions.get(10001));
		assertEquals(others, driver.server.store().mateConditions.get(10002));

		// She logs in again on the login screen and goes to 推荐: the whole list, under 不限
		final LoginActivity login = JobDriver.openLogin(main);
		// The scanned code pair is confirmed with the member's credentials, and the wait ends once
		// the login activity starts the next one.
		String[] code = JobDriver.scan(login);
		assertTrue(JobDriver.confirmOnPhone(code[0], code[1], "13800000001", "a123456").contains("\"status\":1"));
		runUntil("the login screen passes on", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(login).peekNextStartedActivity() != null;
			}
		});
		// After logging in again, the recommend list shows both pages with the age title at no
		// limit and no tag bar, so the earlier tag filter was not restored.
		JobDriver.click(root, R.id.btn_recommend);
		waitFor(R.id.text_current_pageno, "1/2");
		assertEquals("(年龄) 不限-不限", JobDriver.text(root, R.id.tag_search_title_age));
		assertEquals(View.GONE, visibility(root, R.id.search_result_tag_rela));

		// The next member to log in sees the own profile, not the cached one of the last.
		driver.login("13800000002", "b123456");
		JobDriver.openUserCentreTile(main, R.id.usercenter_myfile_layout);
		waitFor(R.id.pri_name, "阳光男孩");
	}

	/** A logout the server refuses (the session ended already) leaves the member on the screen. */
	@Test
	public void logoutRefusedKeepsTheMember() throws Exception {
		openMyFile("13800000001", "a123456", "晓雪");
		item(5);
		// With no sessions left the server refuses the logout; the app must show the failure toast
		// and keep the member id, the detail fragment and the name.
		driver.server.store().sessions.clear();
		JobDriver.click(root, R.id.loginout_btn);
		JobDriver.dialog().findViewById(R.id.btn_custom_yes_in_dialog).performClick();
		untilToast("退出失败！");
		assertEquals(10001, TrueLovePlatform.getMemberId());
		assertTrue(JobDriver.shown(main) instanceof UserCenterDetailFragment);
		assertEquals("晓雪", JobDriver.text(root, R.id.username));
	}

	@Test
	public void j32PhotosThreeAPageAndVideosPlayTheOneClicked() throws Exception {
		openMyFile("13800000007", "g123456", "安然");
		item(2);
		// Row 2 shows photos three to a page: with the third slot filled, the right arrow shows
		// and the left arrow is invisible on the first page.
		waitUntil(R.id.pic3_layout, View.VISIBLE);
		assertEquals(View.VISIBLE, visibility(root, R.id.right_in_user_private_photolist));
		assertEquals(View.INVISIBLE, visibility(root, R.id.left_in_user_private_photolist));
		assertTrue(root.findViewById(R.id.pic3_layout).requestFocus());
		// Pressing right from the third slot turns the page; the second page shows its first slot,
		// hides its second, and the left arrow appears.
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		waitUntil(R.id.pic2_layout, View.INVISIBLE);
		assertEquals(View.VISIBLE, visibility(root, R.id.pic1_layout));
		assertEquals(View.VISIBLE, visibility(root, R.id.left_in_user_private_photolist));

		// Row 3 fills the same slots with videos; clicking the third must start the video player
		// with the member's third video path stored on the application.
		item(3);
		waitUntil(R.id.pic3_layout, View.VISIBLE);
		JobDriver.click(root, R.id.pic3_layout);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/video/m10007v3.mp4", ((JYApplication) main.getApplication()).getVideoPath());
	}

	@Test
	public void j33BuyVipUnpaidThenPaidThroughThePayService() throws Exception {
		openMyFile("13800000001", "a123456", "晓雪");
		item(4);
		// The third product slot stays invisible while the first two show, so this member is
		// offered two products.
		waitUntil(R.id.vip3_layout, View.INVISIBLE);
		assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_vip));
		assertEquals(View.VISIBLE, visibility(root, R.id.vip2_layout));
		orderUnpaid(10001, 1);
		assertFalse(driver.server.store().isVip(10001));

		// Approving the next payment makes the click on the second product succeed, unlike the
		// earlier unpaid order.
		AliTvSdk.approveNextPaymentForTest();
		JobDriver.click(root, R.id.vip2_layout);
		// onSuccess shows the pane at once; the membership text follows with getMyMember's answer
		runUntil("the membership shown", new Callable<Boolean>() {
			public Boolean call() {
				return JobDriver.text(root, R.id.text_vip_info).length() > 0;
			}
		});
		assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_user_vip_info));
		// The paid order is the member's second, index 1, for product 126, and the store now
		// counts the member as a VIP.
		assertEquals("126", orders(10001).get(1).getString("productId"));
		assertTrue(driver.server.store().isVip(10001));
		String info = JobDriver.text(root, R.id.text_vip_info);
		// six of the stand-in's 31-day months from today
		assertEquals("您已购买真心会员6个月\n有效期：" + LocalDate.now() + " 至 " + LocalDate.now().plusDays(6 * 31), info);
		assertEquals(View.GONE, visibility(root, R.id.usercenter_content_vip));
	}

	@Test
	public void j33VipRenews() throws Exception {
		openMyFile("13800000002", "b123456", "阳光男孩");
		item(4);
		waitUntil(R.id.usercenter_content_user_vip_info, View.VISIBLE);
		final String before = JobDriver.text(root, R.id.text_vip_info);
		assertTrue(before, before.startsWith("您已购买真心会员12个月\n有效期："));
		JobDriver.click(root, R.id.renew);
		// The renewal pane offers a single product: the second slot is invisible.
		waitUntil(R.id.vip2_layout, View.INVISIBLE);
		assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_vip));
		// Member 10002 already has one order, so the unpaid renewal is the second.
		orderUnpaid(10002, 2);

		AliTvSdk.approveNextPaymentForTest();
		JobDriver.click(root, R.id.vip1_layout);
		runUntil("the renewal shown", new Callable<Boolean>() {
			public Boolean call() {
				return JobDriver.text(root, R.id.text_vip_info).startsWith("您已购买真心会员3个月\n有效期：");
			}
		});
		// The paid renewal is the third order, index 2, for product 125, with its payTime set.
		assertEquals("125", orders(10002).get(2).getString("productId"));
		assertTrue(orders(10002).get(2).getString("payTime") != null);
		// the renewal (and not the unpaid order) continues the running term: three of the stand-in's
		// 31-day months later
		String[] was = before.split("有效期：")[1].split(" 至 ");
		assertEquals(was[0] + " 至 " + LocalDate.parse(was[1]).plusDays(3 * 31),
				JobDriver.text(root, R.id.text_vip_info).split("有效期：")[1]);
	}

	@Test
	public void j34PrivilegesShownOnceEachTime() throws Exception {
		openMyFile("13800000001", "a123456", "晓雪");
		item(4);
		waitUntil(R.id.vip3_layout, View.INVISIBLE);
		// Two visits check that the list matches the store's privilege count each time rather than
		// growing, and BACK returns to the product pane.
		for (int visit = 0; visit < 2; visit++) {
			JobDriver.click(root, R.id.see_vip_about);
			waitUntil(R.id.usercenter_content_vip_privilege, View.VISIBLE);
			final ListView list = (ListView) root.findViewById(R.id.vip_product_privilege_list);
			runUntil("the privileges", new Callable<Boolean>() {
				public Boolean call() {
					return list.getChildCount() > 0;
				}
			});
			assertEquals(driver.server.store().vipPrivileges.size(), list.getAdapter().getCount());
			assertEquals("查看所有来信", JobDriver.text(list.getChildAt(0), R.id.text_vip_privilege_item));
			JobDriver.press(main, KeyEvent.KEYCODE_BACK);
			assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_vip));
		}
	}

	@Test
	public void j35PurchaseHistory() throws Exception {
		openMyFile("13800000002", "b123456", "阳光男孩");
		item(4);
		waitUntil(R.id.usercenter_content_user_vip_info, View.VISIBLE);
		JobDriver.click(root, R.id.buy_vip_history);
		assertEquals(View.VISIBLE, visibility(root, R.id.usercenter_content_buy_vip_history));
		final ListView list = (ListView) root.findViewById(R.id.vip_buy_history_listview);
		runUntil("the history rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		// Member 10002 has exactly one purchase; its row's time must equal the stored payTime of
		// the first order, and its price shows two decimals and a unit.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("真心会员12个月", JobDriver.text(list.getChildAt(0), R.id.text_vip_buy_history_name));
		assertEquals(orders(10002).get(0).getString("payTime"), JobDriver.text(list.getChildAt(0), R.id.text_vip_buy_history_time));
		assertEquals("298.00元", JobDriver.text(list.getChildAt(0), R.id.text_vip_buy_history_price));
	}
}
