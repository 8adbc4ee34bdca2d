/*
 * Billing stand-in for AliTvSdk of the TV pay SDK com.de.aligame (not served by any registry). init reports
 * finished; every payment answers unpaid through the listener's onError, unless a test has called
 * approveNextPaymentForTest, which lets exactly the next payment succeed: as a pay service does, it then reports
 * the payment to the order's notify address (form field price, the amount paid as given) before it answers.
 */
package com.de.aligame.api;

import android.content.Context;

import com.de.aligame.core.api.Listeners;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AliTvSdk {
	public static final int PAY_TYPE = 0;

	private static Context context;
	private static int orderCount;
	private static boolean approveNext;

	public static void init(Context ctx, String appKey, String appSecret, Listeners.IInitListener initListener, Listeners.IAuthListener authListener) {
		context = ctx;
		if (initListener != null) {
			initListener.onInitFinish();
		}
	}

	public static void destroy() {
		context = null;
	}

	/** For tests only: the next payFromServer succeeds, once. */
	public static void approveNextPaymentForTest() {
		approveNext = true;
	}

	public static void payFromServer(String subject, String body, String price, String notifyUrl, Listeners.IPayListener listener) {
		String orderId = "order-" + (++orderCount);
		if (context == null) {
			listener.onError(orderId, PAY_TYPE, "pay SDK not initialised");
			return;
		}
		if (approveNext) {
			approveNext = false;
			try {
				notifyPaid(notifyUrl, price);
			} catch (IOException e) {
				listener.onError(orderId, PAY_TYPE, "notify failed: " + e);
				return;
			}
			listener.onSuccess(orderId, PAY_TYPE);
			return;
		}
		listener.onError(orderId, PAY_TYPE, "no pay service: payment not made");
	}

	/** The pay service's report: POST price=<price> to the notify address; the answer is not read further. */
	private static void notifyPaid(String notifyUrl, String price) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(("price=" + URLEncoder.encode(String.valueOf(price), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		out.close();
		connection.getInputStream().readAllBytes();
		connection.disconnect();
	}
}
