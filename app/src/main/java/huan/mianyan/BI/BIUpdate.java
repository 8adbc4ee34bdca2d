package huan.mianyan.BI;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import huan.mianyang.hongniang.R;
import huan.mianyang.hongniang.manager.TrueLovePlatform;
import tv.huan.my.lib.cloudconnector.FastJsonRequest;

/**
 * Keeps BI records in a file of the app's files folder, one a line, so they outlive the process,
 * and uploads them to the BI server (bi_server_url + "report", the lines as the body) through the
 * platform's CloudConnector. Every instance shares the one file.
 */
public class BIUpdate {

	private static final String FILE_NAME = "bi_records";
	private static final Object LOCK = new Object();

	private final Context context;
	private final String biUrl;
	private Response.ErrorListener errorListener = null;

	public BIUpdate(Context context) {
		this.context = context.getApplicationContext();
		biUrl = this.context.getString(R.string.bi_server_url);
		// The platform initialises the one CloudConnector that every request goes through.
		TrueLovePlatform.getInstance(this.context);
	}

	/**
	 * Used by the requests made after this call.
	 */
	public void setErrorListener(Response.ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	/**
	 * Appends the record, ending it with a newline unless it has one.
	 */
	public void saveBIData(String data) {
		synchronized (LOCK) {
			try {
				FileOutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_APPEND);
				out.write((data.endsWith("\n") ? data : data + "\n").getBytes("UTF-8"));
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the saved records; once the server took them, deletes those (not ones saved since) and
	 * passes its answer on.
	 */
	public void updateBIData(final Response.Listener<ReportResponse> listener) {
		final byte[] records = read();
		FastJsonRequest<ReportResponse> request = new FastJsonRequest<ReportResponse>(Request.Method.POST,
				biUrl + "report", new String(records, StandardCharsets.UTF_8), ReportResponse.class,
				new Response.Listener<ReportResponse>() {
					@Override
					public void onResponse(ReportResponse response) {
						if (response.getStatus() == 1) {
							removeFirst(records.length);
						}
						listener.onResponse(response);
					}
				}, errorListener, null);
		request.setContenType("text/plain; charset=utf-8");
		request.setShouldCache(false);
		TrueLovePlatform.getCloudConnector().addRequest(request);
	}

	/**
	 * Posts the device identity; the answer (the reporting strategy) is not used.
	 */
	public void getStrategy(StrategyRequest request) {
		FastJsonRequest<JSONObject> post = new FastJsonRequest<JSONObject>(Request.Method.POST, biUrl + "strategy",
				request.toString(), JSONObject.class, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
					}
				}, errorListener, null);
		post.setContenType("application/json; charset=utf-8");
		post.setShouldCache(false);
		TrueLovePlatform.getCloudConnector().addRequest(post);
	}

	private byte[] read() {
		synchronized (LOCK) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				InputStream in = context.openFileInput(FILE_NAME);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				in.close();
			} catch (FileNotFoundException e) {
				// nothing saved yet
			} catch (IOException e) {
				e.printStackTrace();
			}
			return out.toByteArray();
		}
	}

	private void removeFirst(int length) {
		synchronized (LOCK) {
			byte[] all = read();
			try {
				FileOutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
				out.write(all, length, all.length - length);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
