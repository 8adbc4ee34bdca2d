/*
 * Billing stand-in for AliTvSdk of the TV pay SDK com.de.aligame (not served by any registry). init reports
 * finished; every payment answers unpaid through the listener's onError, unless a test has called
 * approveNextPaymentForTest, which lets exactly the next payment succeed. There is no pay service behind it.
 */
package com.de.aligame.api;

import android.content.Context;

import com.de.aligame.core.api.Listeners;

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
			listener.onSuccess(orderId, PAY_TYPE);
			return;
		}
		listener.onError(orderId, PAY_TYPE, "no pay service: payment not made");
	}
}
