/*
 * Stand-in for xUtils' BitmapUtils (com.lidroid.xutils, not served by any registry). The code only builds
 * one and sets its pixel format and whether it caches on disk; nothing loads an image through it, so it
 * keeps no state: the constructor and the two settings are the members the app calls, and do nothing.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtils {

	public BitmapUtils(Context context) {
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
	}

	public void configDiskCacheEnabled(boolean enabled) {
	}
}
