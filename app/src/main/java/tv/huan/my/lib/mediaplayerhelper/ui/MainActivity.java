/*
 * Demo screen that drives the shared MediaPlayerHelper singleton. onCreate binds it to a
 * SurfaceView with a listener, then wires six buttons to load, play, pause, reset, seek forward
 * and seek back. Loading and seeking open a modal ProgressDialog held in proDialog, which the
 * listener's onPrepared, onError and onSeekComplete callbacks dismiss and clear. Progress
 * callbacks write duration and position, in seconds, to textView, and onDestroy deinitializes the
 * helper.
 */
package tv.huan.my.lib.mediaplayerhelper.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tv.huan.my.lib.mediaplayerhelper.MediaPlayerHelper;
import tv.huan.my.lib.mediaplayerhelper.MediaPlayerHelperListener;

public class MainActivity extends Activity {

	private static final String TAG = MainActivity.class.getSimpleName(); 
	
	//用以显示时间
	TextView textView;

	//正在加载的ProgressDialog
	ProgressDialog proDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		SurfaceView surfaceView = (SurfaceView)findViewById(R.id.surfaceView1);
		
		textView = (TextView)findViewById(R.id.textView1);

		// Final so the anonymous listeners below can capture it; getInstance hands back the same
		// object that onStop and onDestroy fetch again.
		final MediaPlayerHelper mediaPlayerHelper = MediaPlayerHelper.getInstance();
		Log.v(TAG, "call init start.");
		// Init receives the surface, the application context rather than the activity, and the
		// listener whose callbacks drive the dialog and the time text.
		mediaPlayerHelper.init(surfaceView,getApplicationContext(),300,300,new MediaPlayerHelperListener() {

			@Override
			public void onInitOk() {
				Log.v(TAG, "onInitOk.");
			}

			@Override
			public void onPrepared() {
				// The dialog exists only after a load or seek tap, hence the null check; setting
				// it back to null lets later callbacks skip it.
				if(proDialog != null){
					proDialog.dismiss();
					proDialog = null;
				}
				Log.v(TAG, "onPrepared.");
			}

			@Override
			public void onError() {
				if(proDialog != null){
					proDialog.dismiss();
					proDialog = null;
				}
				Log.v(TAG, "onError.");
			}

			@Override
			public void onCompletion() {
				Log.v(TAG, "onCompletion.");
			}

			@Override
			public void onProgressUpdate(long duration, long currentPosition) {
				// Integer division by 1000 truncates, so 61500 shows as 61 seconds.
				textView.setText("duration: " + duration/1000 + "秒, currentPosition: " 
						+ currentPosition/1000 + "秒");
			}

			@Override
			public void onSeekComplete() {
				if(proDialog != null){
					proDialog.dismiss();
					proDialog = null;
				}
				Log.v(TAG, "onSeekComplete.");
			}
		});
		Log.v(TAG, "call init end.");

		Button loadButton = (Button)findViewById(R.id.button1);
		loadButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Loading only from STATE_INITED means taps while loading or playing do nothing
				// and open no second dialog.
				if(mediaPlayerHelper.getState() == MediaPlayerHelper.STATE_INITED) {
					mediaPlayerHelper.loadAndPlay("http://media.example/video/sample.mp4");
                    proDialog = ProgressDialog.show(MainActivity.this, "加载视频", "正在加载，请稍候...");
				}
			}
		});

		Button playButton = (Button)findViewById(R.id.button2);
		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mediaPlayerHelper.play();
			}
		});

		Button pauseButton = (Button)findViewById(R.id.button3);
		pauseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mediaPlayerHelper.pause();
			}
		});

		Button resetButton = (Button)findViewById(R.id.button4);
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mediaPlayerHelper.reset();
			}
		});

		Button forwardButton = (Button)findViewById(R.id.button5);
		forwardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mediaPlayerHelper.getState() == MediaPlayerHelper.STATE_PLAYING) {
					long dur = mediaPlayerHelper.getDuration();
					long cp = mediaPlayerHelper.getCurrentPosition();
					// Steps forward a tenth of the duration, clamped to the end: dur 120000 and cp
					// 110000 give 122000, cut to 120000.
					long newCp = cp + dur/10;
					if(newCp > dur){
						newCp = dur;
					}
					mediaPlayerHelper.seekTo(newCp);
					// Shown after seekTo and closed by onSeekComplete or onError.
					proDialog = ProgressDialog.show(MainActivity.this, "加载视频", "正在加载，请稍候...");
				}
			}
		});

		Button rewindButton = (Button)findViewById(R.id.button6);
		rewindButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mediaPlayerHelper.getState() == MediaPlayerHelper.STATE_PLAYING) {
					long dur = mediaPlayerHelper.getDuration();
					long cp = mediaPlayerHelper.getCurrentPosition();
					// Steps back a tenth of the duration, clamped at zero: dur 120000 and cp 5000
					// give -7000, raised to 0.
					long newCp = cp - dur/10;
					if(newCp < 0){
						newCp = 0;
					}
					mediaPlayerHelper.seekTo(newCp);
					proDialog = ProgressDialog.show(MainActivity.this, "加载视频", "正在加载，请稍候...");
				}
			}
		});
	}

	@Override
	protected void onStop() {
		// The helper is a shared singleton and init runs only in onCreate, so stopping the
		// activity only pauses playback (the play button goes on); onDestroy releases it.
		MediaPlayerHelper.getInstance().pause();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Releases the helper set up by init in onCreate, so a recreated activity starts from a
		// fresh init.
		MediaPlayerHelper.getInstance().deinit();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//use default menu
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//use default menu
		int id = item.getItemId();
		// The settings item is consumed with no action taken.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
