/*
 * Checks the recommend tab on the main screen against the stub server. A logged-in member sees
 * recommended members five to a page and pages with RIGHT on the last card and LEFT on the first.
 * A guest sees more pages and a login button but cannot open a card, and saved conditions that
 * match nobody give a toast and no cards. waitForPage is the sync point: it polls until the
 * recommend fragment is shown and its page counter reads the wanted value.
 */
package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove2ndPhase.R;

/** J7 (recommended members, five a page) from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MemberSRFragmentJobsTest {

	@Rule
	public final JobDriver driver = new JobDriver();

	private static void waitForPage(final Activity main, final String page) throws Exception {
		JobDriver.runUntil("page " + page, new Callable<Boolean>() {
			public Boolean call() {
				// Checking which fragment is shown as well as the counter text keeps a matching
				// number on another screen from ending the wait.
				return JobDriver.shown(main) instanceof MemberSRFragment && page.equals(JobDriver.text(JobDriver.root(main), R.id.text_current_pageno));
			}
		});
	}

	/** 10001 (female) sees the six men, five a page: RIGHT on the fifth card, LEFT on the first. */
	@Test
	public void recommendedMembersPageWithLeftAndRight() throws Exception {
		driver.login("13800000001", "a123456");
		Activity main = driver.openApp();
		View root = JobDriver.root(main);
		waitForPage(main, "1/2");
		assertEquals("30岁", JobDriver.text(root, R.id.recommend1addr));
		assertEquals(View.VISIBLE, root.findViewById(R.id.tag_search_set).getVisibility());

		// requestFocus must succeed for RIGHT to reach the fifth card, so the assert stops the
		// test if the card cannot take focus.
		assertTrue(root.findViewById(R.id.recommend5_layout).requestFocus());
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		waitForPage(main, "2/2");
		assertEquals("40岁", JobDriver.text(root, R.id.recommend1addr));
		// Six men at five a page give two pages, so page 2 holds one card and the second slot is
		// hidden.
		assertEquals(View.INVISIBLE, root.findViewById(R.id.recommend2_layout).getVisibility());

		assertTrue(root.findViewById(R.id.recommend1_layout).requestFocus());
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_LEFT);
		waitForPage(main, "1/2");
		assertEquals("30岁", JobDriver.text(root, R.id.recommend1addr));
	}

	/** A guest sees every member (three pages, within the code's eight) and the login button; a card opens nothing. */
	@Test
	public void guestSeesLoginButtonAndCannotOpenMember() throws Exception {
		Activity main = driver.openApp();
		View root = JobDriver.root(main);
		waitForPage(main, "1/3");
		assertEquals(View.VISIBLE, root.findViewById(R.id.btn_login_in_mian_page).getVisibility());
		assertEquals(View.INVISIBLE, root.findViewById(R.id.tag_search_set).getVisibility());
		JobDriver.click(root, R.id.recommend1_layout);
		// One clock run lets any fragment change the click posted take effect before the test
		// checks that the recommend fragment is still shown.
		JobDriver.runClock();
		assertTrue(JobDriver.shown(main) instanceof MemberSRFragment);
	}

	/** Conditions saved on the server that no member meets: the code's message and no cards. */
	@Test
	public void conditionsWithoutMembersShowMessage() throws Exception {
		driver.login("13800000001", "a123456");
		// These conditions are stored for member 10001 before the app opens, so the first
		// recommend request the app makes already finds them on the server.
		JSONObject conditions = JSONObject.parseObject("{\"workCityCode\":\"1\",\"minAge\":-1,\"maxAge\":-1,\"salary\":-1,"
				+ "\"minHeight\":-1,\"maxHeight\":-1,\"education\":-1,\"tag\":9}");
		driver.server.store().mateConditions.put(10001, conditions);
		final Activity main = driver.openApp();
		JobDriver.untilToast("很抱歉，未找到查询结果，请重新设置条件！");
		assertEquals(View.INVISIBLE, main.findViewById(R.id.recommend1_layout).getVisibility());
	}
}
