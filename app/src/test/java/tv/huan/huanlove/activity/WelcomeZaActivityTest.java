package tv.huan.huanlove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeZaActivityTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(StubServer.DEFAULT_PORT);
		// Each test gets a new application and files folder, but BIInterface keeps the BIUpdate
		// of the first one it met in this JVM; let it take this test's.
		Field update = BIInterface.class.getDeclaredField("mBIUpdate");
		update.setAccessible(true);
		update.set(null, null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Poster, counters and BI report from the server, then MainActivity. */
	@Test
	public void splashShowsPosterReportsAndOpensMain() throws Exception {
		Activity splash = Robolectric.buildActivity(WelcomeZaActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 2000 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("MainActivity not started", next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		String poster = server.store().imagesSent.get(0);
		assertTrue(poster, server.store().posters.contains(poster.substring(0, poster.indexOf('_'))));
		boolean posterPage = false;
		for (Object record : server.store().biRecords) {
			posterPage |= record instanceof JSONObject && "海报页面".equals(((JSONObject) record).getString("page_name"));
		}
		assertTrue("BI report of the poster page not received", posterPage);

		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Seed: 12 members, 4 with a video, 12 with a constellation, 12 with photos, 1 with an order.
		int[] counters = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5};
		String[] expected = {"12人参与", "4人参与", "12人参与", "12人参与", "1人参与"};
		for (int i = 0; i < counters.length; i++) {
			assertEquals(expected[i], ((TextView) main.findViewById(counters[i])).getText().toString());
		}
	}
}
