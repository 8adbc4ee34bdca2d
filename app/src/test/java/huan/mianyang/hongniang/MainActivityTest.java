/*
 * Starts the hongniang MainActivity through its whole startup under Robolectric, with the
 * JobDriver rule's stub server behind it, then checks the uploaded event, the strategy request,
 * the pay manager's context and the settings menu.
 */
package huan.mianyang.hongniang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import huan.mianyang.hongniang.pay.AliManager;
import stubserver.Store;
import tv.huan.huanlove.JobDriver;

/**
 * The platform layer's test screen, started directly, as a demo of its own. Launch:
 * mvn -q test -Dtest=huan.mianyang.hongniang.MainActivityTest -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public final JobDriver driver = new JobDriver();

	@Test
	public void savesAndUploadsItsEventPostsTheStrategyRequestAndInitialisesPay() throws Exception {
		final Store store = driver.server.store();
		final MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waiting on both lists at once means neither assertion below reads an empty list,
		// whichever request reaches the server first.
		JobDriver.runUntil("the event uploaded and the strategy asked for",
				() -> !store.biRecords.isEmpty() && !store.strategyRequests.isEmpty());
		// Takes the last stored record rather than the first, so the check reads the most recent
		// upload.
		JSONObject event = (JSONObject) store.biRecords.get(store.biRecords.size() - 1);
		assertEquals("1", event.getString("click_event_type"));
		assertEquals("中文测试", event.getJSONObject("commData").getString("channel"));
		assertEquals("TMALL", store.strategyRequests.get(0).getString("clienttype"));
		assertSame(screen, AliManager.mContext);

		// what the window does when the menu opens
		RoboMenu menu = new RoboMenu(screen);
		// Both menu callbacks are called directly on a RoboMenu; each must return true for the
		// settings item to count as handled.
		assertTrue(screen.onCreateOptionsMenu(menu));
		MenuItem settings = menu.findItem(R.id.action_settings);
		assertEquals("设置", settings.getTitle().toString());
		assertTrue(screen.onOptionsItemSelected(settings));
		System.out.println("huan.mianyang.hongniang.MainActivity: event " + event + ", strategy "
				+ store.strategyRequests.get(0) + ", menu " + settings.getTitle());
	}
}
