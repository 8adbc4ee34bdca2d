/*
 * Each fetch queues a task on the executor that opens the URI's stream through the downloader,
 * hands it to the callback and closes it afterwards, reporting any Throwable as a failure. A
 * cancellation listener on the producer context then tries to cancel that queued task.
 */
package tv.huan.huanlove.utils;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import tv.huan.huanlove.application.JYApplication;

/**
 * Fresco's network fetcher: the image pipeline downloads through Universal Image Loader's
 * downloader, on a small pool of its own.
 */
public class ImageDownloaderFetcher extends BaseNetworkFetcher<FetchState> {

	private static final int THREADS = 3;

	/**
	 * Each fetcher instance has its own pool, so at most three downloads run at once and later
	 * ones wait in the queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(THREADS);
	private final ImageDownloader downloader = new BaseImageDownloader(JYApplication.getInstance());

	@Override
	public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
		return new FetchState(consumer, context);
	}

	@Override
	public void fetch(final FetchState fetchState, final Callback callback) {
		final Future<?> future = executor.submit(new Runnable() {
			@Override
			public void run() {
				InputStream is = null;
				// The stream is closed in the finally block once onResponse returns, so the
				// callback must read it fully before returning.
				try {
					is = downloader.getStream(fetchState.getUri().toString(), null);
					// -1: the length is not known in advance.
					callback.onResponse(is, -1);
				} catch (Throwable e) {
					callback.onFailure(e);
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
						}
					}
				}
			}
		});
		fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
			@Override
			public void onCancellationRequested() {
				// false means a download already running is not interrupted; onCancellation is
				// reported only when cancel returns true.
				if (future.cancel(false)) {
					callback.onCancellation();
				}
			}
		});
	}
}
