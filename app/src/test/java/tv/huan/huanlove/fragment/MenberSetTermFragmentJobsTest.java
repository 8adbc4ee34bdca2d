/*
 * Runs the recommend tab's mate-conditions flow end to end on a 1280x720 landscape screen. A
 * member logs in and waits for the recommend cards, then opens the conditions page and picks a
 * region, education, salary and tag from their popup lists. Confirming returns to a result list,
 * and the test checks that list, the stub server's stored conditions and the search bean kept on
 * the device. Each step waits on the clock or on a condition before it reads views, because the
 * answers arrive asynchronously.
 */
package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.SearchInfoParameterBean;
import tv.huan.huanlove2ndPhase.R;

/** J8 (mate conditions) from the recommend tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MenberSetTermFragmentJobsTest {

	/**
	 * Supplies the login, app start, stub server and clock helpers used below, for each test.
	 */
	@Rule
	public final JobDriver driver = new JobDriver();

	/**
	 * The list must already be visible, so the click that opens its popup has to come first.
	 */
	private static void choose(View root, int listId, int position) throws InterruptedException {
		ListView list = (ListView) root.findViewById(listId);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Builds the row through the adapter with no recycled view and passes the position as the
		// item id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		JobDriver.runClock();
	}

	/**
	 * Region 北京 (any city), education 硕士, salary 1000元以下 (key 1, not the 不限 of key -1), tag
	 * 有车一族: DOWN from the tag's (last) row reaches the confirm button; confirm saves them on the
	 * device and the server, and the list then holds 10002 only.
	 */
	@Test
	public void conditionsAreSavedAndTheListFollowsThem() throws Exception {
		driver.login("13800000001", "a123456");
		final Activity main = driver.openApp();
		final View root = JobDriver.root(main);
		// A page counter of "1/2" means the recommend cards have loaded, so the conditions tile
		// can be opened.
		JobDriver.runUntil("the cards", new Callable<Boolean>() {
			public Boolean call() {
				return "1/2".equals(JobDriver.text(root, R.id.text_current_pageno));
			}
		});
		JobDriver.click(root, R.id.tag_search_set);
		JobDriver.untilShown(main, MenberSetTermFragment.class);

		JobDriver.click(root, R.id.show_address_text);
		// Province row 1 and city row 0 give "北京-不限".
		choose(root, R.id.huantian_search_title_province_listview, 1);
		choose(root, R.id.huantian_search_title_city_listview, 0);
		assertEquals("北京-不限", JobDriver.text(root, R.id.show_address_text));
		JobDriver.click(root, R.id.show_xueli_text);
		// Row 5 shows 硕士, which the server later stores as education 6.
		choose(root, R.id.huantian_search_title_xueli_list, 5);
		assertEquals("硕士", JobDriver.text(root, R.id.show_xueli_text));
		JobDriver.click(root, R.id.show_money_text);
		// Row 1 is 1000元以下, saved as salary 1.
		choose(root, R.id.huantian_search_title_money_listview, 1);
		assertEquals("1000元以下", JobDriver.text(root, R.id.show_money_text));

		GridView tags = (GridView) root.findViewById(R.id.huantian_biaoqian_search_gridview);
		// Nine tags, so child 8 is the last one (有车一族, stored as tag 11) and sits on the bottom
		// row.
		assertEquals(9, tags.getChildCount());
		View carTag = tags.getChildAt(8);
		assertTrue(carTag.requestFocus());
		assertTrue(carTag.performClick());
		// Focus must pass from the bottom tag row to the confirm button, or the hasFocus check
		// fails.
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
		View confirm = root.findViewById(R.id.huatian_all_check_sure);
		assertTrue(confirm.hasFocus());
		assertTrue(confirm.performClick());

		// Waits for the result fragment and a single page, "1/1".
		JobDriver.runUntil("the list that follows", new Callable<Boolean>() {
			public Boolean call() {
				return JobDriver.shown(main) instanceof MemberSRFragment && "1/1".equals(JobDriver.text(root, R.id.text_current_pageno));
			}
		});
		assertEquals("30岁", JobDriver.text(root, R.id.recommend1addr));
		// With the second card hidden, the list holds one member.
		assertEquals(View.INVISIBLE, root.findViewById(R.id.recommend2_layout).getVisibility());
		assertEquals("有车一族", JobDriver.text(root, R.id.check_biaoqian_text));
		assertEquals("(月薪) 1000元以下", JobDriver.text(root, R.id.tag_search_title_money));
		// The stored conditions are keyed by the logged-in member's id, 10001.
		JSONObject saved = driver.server.store().mateConditions.get(10001);
		assertEquals("1", saved.getString("workCityCode"));
		assertEquals(6, saved.getIntValue("education"));
		assertEquals(1, saved.getIntValue("salary"));
		assertEquals(11, saved.getIntValue("tag"));
		SearchInfoParameterBean device = AppUtil.getSearchBean(main);
		assertEquals("北京", device.getProvince().getValue());
		assertEquals("有车一族", device.getTag());
	}
}
