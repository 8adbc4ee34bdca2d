/*
 * Runs the app's start against the stub server and checks what the splash leaves behind: the
 * poster image the app fetched, the poster-page BI record the server received, and the five
 * participation counters shown on MainActivity afterwards.
 */
package tv.huan.huanlove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove2ndPhase.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeZaActivityTest {

	@Rule
	public final JobDriver driver = new JobDriver();

	/** Poster, counters and BI report from the server, then MainActivity. */
	@Test
	public void splashShowsPosterReportsAndOpensMain() throws Exception {
		Activity main = driver.openApp();
		StubServer server = driver.server;
		String poster = server.store().imagesSent.get(0);
		// Only the part of the fetched image name before its first '_' is compared with the
		// server's posters, so whatever follows the underscore does not matter.
		assertTrue(poster, server.store().posters.contains(poster.substring(0, poster.indexOf('_'))));
		boolean posterPage = false;
		for (Object record : server.store().biRecords) {
			// The |= keeps the flag true once any record matches, and the instanceof check skips
			// records that are not JSONObject before the cast.
			posterPage |= record instanceof JSONObject && "海报页面".equals(((JSONObject) record).getString("page_name"));
		}
		assertTrue("BI report of the poster page not received", posterPage);

		// Seed: 12 members, 4 with a video, 12 with a constellation, 12 with photos, 1 with an order.
		int[] counters = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5};
		// Each text pairs by index with the view id in counters, so both arrays must keep the same
		// order and length.
		String[] expected = {"12人参与", "4人参与", "12人参与", "12人参与", "1人参与"};
		for (int i = 0; i < counters.length; i++) {
			assertEquals(expected[i], ((TextView) main.findViewById(counters[i])).getText().toString());
		}
	}
}
