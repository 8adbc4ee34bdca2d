/*
 * Checks the event upload against a stub server started before and stopped after each test: two
 * events are saved, uploaded, and once the listener has an answer the test checks the server's
 * records and the local file.
 */
package huan.mianyan.BI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BIUpdateTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(StubServer.DEFAULT_PORT);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void savedEventsAreUploadedAndThenDeleted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PageEvent page = new PageEvent();
		page.setPage_name("海报页面");
		ClientEvent click = new ClientEvent();
		click.setClick_event_type("10");
		new BIUpdate(app).saveBIData(page.toString());
		new BIUpdate(app).saveBIData(click.toString() + "\n");

		final List<ReportResponse> answers = new ArrayList<ReportResponse>();
		new BIUpdate(app).updateBIData(new Response.Listener<ReportResponse>() {
			@Override
			public void onResponse(ReportResponse response) {
				answers.add(response);
			}
		});
		// Volley delivers answers on the main looper, which Robolectric runs only when idled; this
		// pumps it every 10 ms for up to 1000 rounds, about ten seconds.
		for (int i = 0; i < 1000 && answers.isEmpty(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}

		assertFalse("no answer", answers.isEmpty());
		assertEquals(1, answers.get(0).getStatus());
		assertEquals(2, server.store().biRecords.size());
		assertEquals("海报页面", ((JSONObject) server.store().biRecords.get(0)).getString("page_name"));
		assertEquals("10", ((JSONObject) server.store().biRecords.get(1)).getString("click_event_type"));
		// File.length() is 0 both for an empty file and for a missing one, so this passes whether
		// the upload emptied bi_records or removed it.
		assertEquals(0, new File(app.getFilesDir(), "bi_records").length());
	}
}
