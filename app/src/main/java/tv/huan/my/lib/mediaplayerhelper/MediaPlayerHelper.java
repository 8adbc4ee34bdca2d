/*
 * Wraps a single MediaPlayer drawn on a SurfaceView and forwards its events to one
 * MediaPlayerHelperListener. Every public action first asks setState to move a small state
 * machine, and does nothing if that move is not allowed from the current state. The required order
 * is init, then waiting for onInitOk once the surface exists, then loadAndPlay. Preparation
 * finishes asynchronously; playback then starts by itself, and a one-second Timer posts progress
 * through a Handler on the init thread. deinit releases the player and returns to STATE_NULL, so
 * init can run again.
 */
package tv.huan.my.lib.mediaplayerhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerHelper {
	
	private static final String TAG = MediaPlayerHelper.class.getSimpleName();
	
	/**
	 * Actions are inputs to setState, and each is accepted only from the states tested in its
	 * case.
	 */
	public static final int ACTION_ERROR = -1;
	public static final int ACTION_INIT  = 1;
	public static final int ACTION_INIT_OK = 2;
	public static final int ACTION_PREPARE = 3;
	public static final int ACTION_PREPARE_OK = 4;
	public static final int ACTION_PLAY = 5;
	public static final int ACTION_PAUSE = 6;
	public static final int ACTION_SEEK = 7;
	public static final int ACTION_SEEK_COMPLETE = 8;
	public static final int ACTION_RESET = 9;
	public static final int ACTION_RELEASE = 10;
	
	/**
	 * getState reports these values; they are separate from the ACTION_* codes even where the
	 * numbers coincide.
	 */
	public static final int STATE_ERROR = -1;
	public static final int STATE_NULL	= 0;
	public static final int STATE_INITING = 1;
	public static final int STATE_INITED = 2;
	public static final int STATE_PREPARING = 3;
	public static final int STATE_PREPARED  = 4;
	public static final int STATE_PLAYING = 5;
	public static final int STATE_PAUSED = 6;
	public static final int STATE_SEEKING = 7;
	

	private static MediaPlayerHelper mediaPlayerHelper = null;
	private static long PROGRESS_INTERVAL_1S = 1000; //每一秒刷新一次进度条
	private static int HANDLE_MESSAGE_WHAT_UPDATE_PROGRESS = 1; //刷新进度条
	
	private Context context = null;
	private MediaPlayer mediaPlayer = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	private int width = 0;
	private int height = 0;
	/**
	 * Only setState writes this field.
	 */
	private int state = STATE_NULL;
	
	private SurfaceHolderCallback surfaceHolderCallback = null;
	private MediaPlayerOnPreparedListener mediaPlayerOnPreparedListener = null;
	private MediaPlayerOnErrorListener mediaPlayerOnErrorListener = null;
	private MediaPlayerOnCompletionListener mediaPlayerOnCompletionListener = null;
	private MediaPlayerOnSeekCompleteListener mediaPlayerOnSeekCompleteListener = null;
	
	private Timer progressTimer = null; //定时器
	private ProgressTimerTask progressTimerTask = null;
	private UiUpdateHandler uiUpdateHandler = null; //在Timer里面，不能操作UI，所以要用Handler去处理

	/**
	 * play and the progress Handler cache these values; the getters return the copies without
	 * querying the player, so while playing they can lag by up to about one second.
	 */
	private long duration = 0;
	private long currentPosition = 0;
	
	private MediaPlayerHelperListener mediaPlayerHelperListener = null;
	
	private MediaPlayerHelper(){
	
	}
	
	public static MediaPlayerHelper getInstance() {
		if (mediaPlayerHelper == null) {
			mediaPlayerHelper = new MediaPlayerHelper();
		}
		
		return mediaPlayerHelper;
	}
	
	/**
	 * The fields are assigned before the state check, so a second init without deinit still
	 * replaces the view, context and listener but creates no new player. The state stays
	 * STATE_INITING until surfaceCreated, so loadAndPlay is ignored until onInitOk.
	 */
	public void init(SurfaceView surfaceView, Context context, int width, int height, 
			MediaPlayerHelperListener mediaPlayerHelperListener) {
		this.surfaceView = surfaceView;
		this.context = context;
		this.width = width;
		this.height = height;
		this.mediaPlayerHelperListener = mediaPlayerHelperListener;
		
		if (setState(ACTION_INIT)) {
			// Handler() binds to the calling thread's Looper, so init must run on a thread that
			// has one, normally the main thread; progress messages are then handled there.
			uiUpdateHandler = new UiUpdateHandler();
			createMediaPlayer();
		}
		
	}
	
	public void deinit() {
		releaseMediaPlayer();
	}
	
	private void createMediaPlayer() {
		// The null check keeps a repeated call from adding a second surface callback or player.
		if (mediaPlayer == null) {
			surfaceHolder = surfaceView.getHolder();
			surfaceHolderCallback = new SurfaceHolderCallback();
			// The player receives its display in surfaceCreated, which is also the step that moves
			// INITING to INITED.
			surfaceHolder.addCallback(surfaceHolderCallback);
			
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			
			mediaPlayerOnPreparedListener = new MediaPlayerOnPreparedListener();
			mediaPlayer.setOnPreparedListener(mediaPlayerOnPreparedListener);
			
			mediaPlayerOnErrorListener = new MediaPlayerOnErrorListener();
			mediaPlayer.setOnErrorListener(mediaPlayerOnErrorListener);
			
			mediaPlayerOnCompletionListener = new MediaPlayerOnCompletionListener();
			mediaPlayer.setOnCompletionListener(mediaPlayerOnCompletionListener);
			
			mediaPlayerOnSeekCompleteListener = new MediaPlayerOnSeekCompleteListener();
			mediaPlayer.setOnSeekCompleteListener(mediaPlayerOnSeekCompleteListener);
		}
	}
	
	private void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			// Nothing of the released player stays: no progress ticks, and neither the view, its
			// callback nor the listener (and the activity behind them) is kept.
			cancelProgressTimer();
			surfaceView.getHolder().removeCallback(surfaceHolderCallback);
			surfaceView = null;
			surfaceHolder = null;
			mediaPlayerHelperListener = null;
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		// Runs even when no player exists, so deinit always returns the state to STATE_NULL.
		setState(ACTION_RELEASE);
	}
	
	public int getState() {
		return state;
	}
	
	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
	
	/**
	 * Returns whether the transition happened, and callers use it to guard their side effects. For
	 * example, ACTION_PAUSE while PREPARED returns false and changes nothing, while ACTION_PAUSE
	 * while PLAYING sets PAUSED and returns true.
	 */
	private boolean setState(int action) {
		boolean result = false;

		switch (action) {
		case ACTION_INIT:
		{
			if (state == STATE_NULL) {
				state = STATE_INITING;
				result = true;
			}
		}
			break;
		case ACTION_INIT_OK:
		{
			if (state == STATE_INITING) {
				state = STATE_INITED;
				result = true;
			}
		}
			break;
		case ACTION_PREPARE:
		{
			if (state == STATE_INITED) {
				state = STATE_PREPARING;
				result = true;
			}
		}
			break;
		case ACTION_PREPARE_OK:
		{
			if (state == STATE_PREPARING) {
				state = STATE_PREPARED;
				result = true;
			}
		}
			break;
		case ACTION_PLAY:
		{
			// PREPARED covers the first start from onPrepared, and PAUSED covers resuming.
			if ((state == STATE_PREPARED) || (state == STATE_PAUSED)) {
				state = STATE_PLAYING;
				result = true;
			}
		}
			break;
		case ACTION_PAUSE:
		{
			if (state == STATE_PLAYING) {
				state = STATE_PAUSED;
				result = true;
			}
		}
			break;
		case ACTION_SEEK:
		{
			// Seeking is accepted only while playing, so a seek while paused is refused;
			// completion of a seek always leads back to PLAYING.
			if (state == STATE_PLAYING) {
				state = STATE_SEEKING;
				result = true;
			}
		}
			break;
		case ACTION_SEEK_COMPLETE:
		{
			if (state == STATE_SEEKING) {
				state = STATE_PLAYING;
				result = true;
			}
		}
			break;
		case ACTION_ERROR:
		{
			// Accepted from any state but NULL; from STATE_ERROR only ACTION_RESET or
			// ACTION_RELEASE move on.
			if (state != STATE_NULL) {
				state = STATE_ERROR;
				result = true;
			}
		}
			break;
		case ACTION_RESET:
		{
			if (state != STATE_NULL) {
				// Goes to INITED rather than NULL because the player and surface are kept, so
				// loadAndPlay can follow at once.
				state = STATE_INITED;
				result = true;
			}
		}
			break;
		case ACTION_RELEASE:
		{
			state = STATE_NULL;
			result = true;
		}
			break;

		default:
			break;
		}
		
		return result;
	}
	
	private void createProgressTimer() {
		// Cancelling first keeps at most one timer alive when onPrepared runs again after a reset
		// and reload.
		if (progressTimer != null) {
			cancelProgressTimer();
		}
		
		progressTimerTask = new ProgressTimerTask();
		
		progressTimer = new Timer();
		// The first tick comes one second after scheduling and then every second, on the Timer's
		// own thread.
		progressTimer.schedule(progressTimerTask, PROGRESS_INTERVAL_1S, PROGRESS_INTERVAL_1S);
	}
	
	private void cancelProgressTimer() {
		if (progressTimer != null) {
			// No tick runs after this, but a message already posted to the Handler can still
			// arrive, which is why the Handler checks the state again.
			progressTimerTask.cancel();
			progressTimerTask = null;
			progressTimer.cancel();
			progressTimer.purge();
			progressTimer = null;
		}
	}
	
	
	/**
	 * Acts only from STATE_INITED. If setDataSource or prepareAsync throws, the error listener runs
	 * as for the player's own errors: STATE_ERROR, and later loads are ignored until reset.
	 */
	public void loadAndPlay(String uri) {
		if (setState(ACTION_PREPARE)) {
			try {
				// 设置要播放的视频
				mediaPlayer.setDataSource(context, Uri.parse(uri));
				// 播放准备
				mediaPlayer.prepareAsync(); // 异步准备
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				mediaPlayerOnErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			} catch (SecurityException e) {
				e.printStackTrace();
				mediaPlayerOnErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				mediaPlayerOnErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			} catch (IOException e) {
				e.printStackTrace();
				mediaPlayerOnErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}
	
	/**
	 * onPrepared also calls this to start playback; caching duration and position here gives the
	 * getters values before the first timer tick.
	 */
	public void play() {
		if (setState(ACTION_PLAY)) {
			mediaPlayer.start();
			duration = mediaPlayer.getDuration();
			currentPosition = mediaPlayer.getCurrentPosition();
		}
	}
	
	public void pause() {
		if (setState(ACTION_PAUSE)) {
			mediaPlayer.pause();
		}
	}
	
	/**
	 * The long is cast to int because MediaPlayer.seekTo takes int milliseconds; the state stays
	 * SEEKING until onSeekComplete.
	 */
	public void seekTo(long msec) {
		if (setState(ACTION_SEEK)) {
			mediaPlayer.seekTo((int)msec);
		}
	}
	
	/**
	 * Unlike the other actions, this does not check the state first; it stops the player, returns
	 * it to idle and ends progress ticks, then moves any non-NULL state to INITED.
	 */
	public void reset() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			cancelProgressTimer();
			setState(ACTION_RESET);
		}
	}
	
	public long getDuration() {
		return duration;
	}
	
	public long getCurrentPosition() {
		return currentPosition;
	}
	
	private class SurfaceHolderCallback implements Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.v(TAG, "------ surfaceCreated");
			// The holder is fetched again from the view because surfaceDestroyed clears the field.
			surfaceHolder =surfaceView.getHolder();
			
			if ((mediaPlayer != null) && (surfaceHolder != null)) {
				mediaPlayer.setDisplay(surfaceHolder);
				
				// This lets INITING reach INITED. When the surface is created again later, the
				// transition is refused but onInitOk is still sent.
				setState(ACTION_INIT_OK);
				
				mediaPlayerHelperListener.onInitOk();
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			surfaceHolder = surfaceView.getHolder();
			if (null != surfaceHolder) {
				if (null != mediaPlayer) {
					mediaPlayer.setDisplay(surfaceHolder);
				}
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceHolder = null;
			if (null != mediaPlayer) {
				// The display is detached while the surface is gone; surfaceCreated or
				// surfaceChanged attach it again.
				mediaPlayer.setDisplay(null);
			}
		}
		
	}
	
	private class MediaPlayerOnPreparedListener implements OnPreparedListener {

		@Override
		public void onPrepared(MediaPlayer mp) {
			Log.v(TAG, "------ onPrepared");
			
			// The order matters: the state must be PREPARED before play(), or ACTION_PLAY is
			// refused and playback does not start.
			setState(ACTION_PREPARE_OK);
			
			mediaPlayerHelperListener.onPrepared();
			
			play();
			
			// Progress ticks begin only after play has set STATE_PLAYING.
			createProgressTimer();
		}
		
	}
	
	private class MediaPlayerOnErrorListener implements OnErrorListener {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.v(TAG, "------ onError" + " what:" + what + ", extra:" + extra);
			
			setState(ACTION_ERROR);
			
			mediaPlayerHelperListener.onError();
			
			cancelProgressTimer();
			
			// Returning true tells MediaPlayer the error is handled, so it does not also call
			// onCompletion; loadAndPlay calls this method directly too, with MEDIA_ERROR_UNKNOWN.
			return true;
		}
		
	}
	
	private class MediaPlayerOnCompletionListener implements OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer mp) {
			Log.v(TAG, "onCompletion");
			// reset runs before the listener is told, so inside onCompletion the state is already
			// INITED and loadAndPlay can start the next item right away.
			reset();
			
			mediaPlayerHelperListener.onCompletion();
		}
		
	}
	
	private class MediaPlayerOnSeekCompleteListener implements OnSeekCompleteListener {

		@Override
		public void onSeekComplete(MediaPlayer mp) {
			// PLAYING is restored first, so the Handler's state check passes for the immediate
			// update below.
			setState(ACTION_SEEK_COMPLETE);
			
			mediaPlayerHelperListener.onSeekComplete();
			
			//马上显示一个进度
			uiUpdateHandler.sendEmptyMessage(HANDLE_MESSAGE_WHAT_UPDATE_PROGRESS);
		}
		
	}
	
	@SuppressLint("HandlerLeak") 
	private class UiUpdateHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HANDLE_MESSAGE_WHAT_UPDATE_PROGRESS) {
				// A message posted before a pause, reset or release can arrive afterwards; the
				// state check drops those updates.
				if ((mediaPlayer != null) && (getState() == STATE_PLAYING)) {
					
					duration = mediaPlayer.getDuration();
					currentPosition = mediaPlayer.getCurrentPosition();
					
					mediaPlayerHelperListener.onProgressUpdate(duration, currentPosition);
				}
			}
		}
		
	}
	
	//定时器执行的定时任务
	private class ProgressTimerTask extends TimerTask {

		@Override
		public void run() {
			// This check only saves a needless post, because the Handler repeats it on its own
			// thread.
			if ((mediaPlayer != null) && (getState() == STATE_PLAYING)) {
				uiUpdateHandler.sendEmptyMessage(HANDLE_MESSAGE_WHAT_UPDATE_PROGRESS);
			}
		}
		
	}
	
}
