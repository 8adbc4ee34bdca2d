/*
 * Stand-in for xUtils' LogUtils (com.lidroid.xutils, not served by any registry): d, e and i write to
 * android.util.Log under the calling class's simple name.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static void d(String content) {
		Log.d(callerTag(), content);
	}

	public static void e(String content) {
		Log.e(callerTag(), content);
	}

	public static void i(String content) {
		Log.i(callerTag(), content);
	}

	// Frame 0 is this method, 1 the LogUtils method, 2 its caller.
	private static String callerTag() {
		String name = new Throwable().getStackTrace()[2].getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
