/*
 * Plays a video through VideoPlayActivity, with the media facts for its URL registered in
 * Robolectric's shadows. It checks that the loading dialog shows until the player is prepared,
 * that the surface is 1.5 times the frame, and that the activity finishes on completion. After
 * teardown, the last video record in bi_records must name the path and a watched share within
 * bounds.
 */
package tv.huan.huanlove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove2ndPhase.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

	@Rule
	public final JobDriver driver = new JobDriver();

	/** J43: the app's video path plays at 1.5 times its size, then the player closes and reports. */
	@Test
	public void playsTheVideoPathThenClosesAndReportsTheShareWatched() throws Exception {
		String url = "http://127.0.0.1:18080/video/m10002v1.mp4";
		((JYApplication) RuntimeEnvironment.getApplication()).setVideoPath(url);
		// the host's part: what the media at that URL is (640x360, 3 seconds)
		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
		// MediaInfo sets a 3000 ms duration and a 200 ms preparation delay. Preparation therefore
		// ends only after the clock runs, and the wait for the loading dialog relies on that.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 200));

		ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class).setup();
		final VideoPlayActivity player = controller.get();
		// Right after setup, the latest dialog is the loading dialog.
		Dialog loading = JobDriver.dialog();
		assertTrue("the loading dialog", loading.isShowing());
		SurfaceView surface = (SurfaceView) player.findViewById(R.id.video_sur);
		// Robolectric's fake holder never reports a surface on its own, so the test calls
		// surfaceCreated on every callback the activity registered.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		// 640 × 1.5 = 960 and 360 × 1.5 = 540: the registered frame scaled by one and a half.
		assertEquals(960, surface.getLayoutParams().width);
		assertEquals(540, surface.getLayoutParams().height);
		JobDriver.runUntil("the video is prepared", () -> !loading.isShowing());
		JobDriver.runUntil("the video completes", player::isFinishing);

		// The activity is torn down before bi_records is read, and the video record must be in the
		// file by then.
		controller.pause().stop().destroy();
		File records = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bi_records");
		JSONObject report = null;
		// The last line containing video_path is kept, so records of other kinds are skipped.
		for (String line : Files.readAllLines(records.toPath())) {
			if (line.contains("video_path")) {
				report = JSON.parseObject(line);
			}
		}
		assertEquals(url, report.getString("video_path"));
		long share = report.getLongValue("video_time");
		assertTrue("share watched " + share, share >= 33 && share <= 100);
		assertFalse(loading.isShowing());
	}
}
