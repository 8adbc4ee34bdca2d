/*
 * Runs the media player helper's demo activity through a whole life, checking the helper
 * singleton's state after each step: load, play, pause, resume, seek forward and back, reset, then
 * leave, return and destroy. Robolectric's media player shadow is told the sample's duration, and
 * the surface callbacks are fired by hand because no real surface is created. runUntil both sleeps
 * and advances the paused main looper, since the helper's progress timer runs on a thread of its
 * own.
 */
package tv.huan.my.lib.mediaplayerhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tv.huan.my.lib.mediaplayerhelper.MediaPlayerHelper;

/**
 * MediaPlayerHelper's demo, a program of its own on its own resources (src/playerdemo). Launch:
 * mvn -q test -Dtest=tv.huan.my.lib.mediaplayerhelper.ui.MainActivityTest -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The clock runs (the helper's progress timer is a thread of its own) until done says so. */
	private static void runUntil(String what, Callable<Boolean> done) throws Exception {
		// At most 1000 rounds of 20 ms real sleep plus 20 ms of looper time, about 20 seconds,
		// before the final check reports what never happened.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
		}
		assertTrue("never happened: " + what, done.call());
	}

	@Test
	public void loadsPlaysPausesSeeksAndResetsTheSample() throws Exception {
		// the host's part: the sample at the demo's URL lasts 100 seconds
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/video/sample.mp4"),
				new ShadowMediaPlayer.MediaInfo(100000, 200));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity demo = controller.get();
		SurfaceView surface = (SurfaceView) demo.findViewById(R.id.surfaceView1);
		// Each callback registered on the surface holder is told the surface exists, so the player
		// has a display before loading.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		final MediaPlayerHelper helper = MediaPlayerHelper.getInstance();
		// Before loading, the helper is in its initialised state.
		assertEquals(MediaPlayerHelper.STATE_INITED, helper.getState());

		assertTrue(demo.findViewById(R.id.button1).performClick());
		// The click shows a loading dialog at once; the wait below needs it gone and the helper
		// playing.
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue("加载视频", loading.isShowing());
		runUntil("the sample plays", () -> !loading.isShowing() && helper.getState() == MediaPlayerHelper.STATE_PLAYING);
		final TextView time = (TextView) demo.findViewById(R.id.textView1);
		runUntil("the time shows", () -> time.getText().toString().startsWith("duration: 100秒, currentPosition: "));

		demo.findViewById(R.id.button3).performClick();
		assertEquals(MediaPlayerHelper.STATE_PAUSED, helper.getState());
		demo.findViewById(R.id.button2).performClick();
		assertEquals(MediaPlayerHelper.STATE_PLAYING, helper.getState());

		// A tenth of 100 seconds is 10 seconds, and the 8 to 12 second window allows for playback
		// having moved since the position was read.
		long before = helper.getMediaPlayer().getCurrentPosition();
		demo.findViewById(R.id.button5).performClick();
		final Dialog seeking = ShadowDialog.getLatestDialog();
		runUntil("the seek completes", () -> !seeking.isShowing() && helper.getState() == MediaPlayerHelper.STATE_PLAYING);
		long after = helper.getMediaPlayer().getCurrentPosition();
		// a tenth of the duration on from the position the helper last reported
		assertTrue(before + " -> " + after, after > before + 8000 && after < before + 12000);
		// Seeking back must return to playing at a position below the one reached by the forward
		// seek.
		demo.findViewById(R.id.button6).performClick();
		runUntil("the seek back completes", () -> helper.getState() == MediaPlayerHelper.STATE_PLAYING
				&& helper.getMediaPlayer().getCurrentPosition() < after);

		// Resetting returns the helper to its initialised state.
		demo.findViewById(R.id.button4).performClick();
		assertEquals(MediaPlayerHelper.STATE_INITED, helper.getState());
		RoboMenu menu = new RoboMenu(demo);
		assertTrue(demo.onCreateOptionsMenu(menu));
		MenuItem settings = menu.findItem(R.id.action_settings);
		assertEquals("设置", settings.getTitle().toString());
		System.out.println("mediaplayerhelper demo: " + time.getText() + ", menu " + settings.getTitle());

		// left and come back to, not recreated: the sample loads and plays again
		controller.pause().stop().restart().resume();
		// After the restart the surface callbacks are fired again before the sample is loaded a
		// second time.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		assertTrue(demo.findViewById(R.id.button1).performClick());
		runUntil("the sample plays again", () -> helper.getState() == MediaPlayerHelper.STATE_PLAYING);
		// Pausing and stopping the activity pauses the helper, and destroying it brings the helper
		// to its null state with the seek dialog closed.
		controller.pause().stop();
		assertEquals(MediaPlayerHelper.STATE_PAUSED, helper.getState());
		controller.destroy();
		assertEquals(MediaPlayerHelper.STATE_NULL, helper.getState());
		assertFalse(seeking.isShowing());
	}
}
