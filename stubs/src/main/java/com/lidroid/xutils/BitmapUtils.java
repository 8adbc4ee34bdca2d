/*
 * Stand-in for xUtils' BitmapUtils (com.lidroid.xutils, not served by any registry). The code only builds
 * one and sets its pixel format and whether it caches on disk; nothing loads an image through it, so it
 * keeps those two settings and no more.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtils {
	private final Context context;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private boolean diskCacheEnabled = true;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		this.bitmapConfig = config;
	}

	public void configDiskCacheEnabled(boolean enabled) {
		this.diskCacheEnabled = enabled;
	}
}
