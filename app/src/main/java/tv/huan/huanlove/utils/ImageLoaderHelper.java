package tv.huan.huanlove.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads bitmaps through Universal Image Loader, as configured by JYApplication.initImageLoader,
 * using its memory and disk caches.
 */
public class ImageLoaderHelper {

	private static ImageLoaderHelper instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public interface ImageLoaderHelperListener {
		void ImageLoaderComplete(Bitmap bitmap);
	}

	public static synchronized ImageLoaderHelper getInstance() {
		if (instance == null) {
			instance = new ImageLoaderHelper();
		}
		return instance;
	}

	/**
	 * Loads url in the background. The listener is called on the main thread, and only when a
	 * bitmap was loaded.
	 */
	public void load(String url, final ImageLoaderHelperListener listener) {
		ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.ImageLoaderComplete(bitmap);
					}
				});
			}
		});
	}
}
