/*
 * Plays the video whose path the application object holds, showing a progress dialog until the
 * shared player helper reports prepared, an error or a finished seek. onCreate builds the dialog
 * and then calls initView, which resets and initialises the helper singleton with a listener. When
 * init succeeds, the listener reads the path, reads the frame size with MediaMetadataRetriever to
 * size the SurfaceView at 1.5 times, centred, and starts playback if the helper is in its inited
 * state. Progress callbacks keep playedPercent current for the report sent in onDestroy, and
 * completion finishes the activity.
 */
package tv.huan.huanlove.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.util.HashMap;

import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.view.CustomProgressDialog;
import tv.huan.huanlove2ndPhase.R;
import tv.huan.my.lib.mediaplayerhelper.MediaPlayerHelper;
import tv.huan.my.lib.mediaplayerhelper.MediaPlayerHelperListener;

public class VideoPlayActivity extends Activity implements MediaPlayer.OnVideoSizeChangedListener {
    private SurfaceView surfaceView;
    private String videoPath;
    private Dialog mDialog;
    /**
     * Written by onProgressUpdate on each progress callback and read once, in onDestroy.
     */
    private long playedPercent;

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the BI page timing that onResume starts under the same page name.
        BIInterface.onPageEnd("videoPlayPage");
        BIInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BIInterface.onPageStart("videoPlayPage");
        BIInterface.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Must exist before initView, which shows it at once.
        mDialog = createProgressDialog();
        initView();

    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy and before the helper is deinitialised. playedPercent
        // runs from 0 to 100, and stays 0 if no progress update arrived.
        BIInterface.getInstance(this).reportVideoEvent(videoPath, playedPercent);
        super.onDestroy();
        MediaPlayerHelper.getInstance().deinit();
    }

    @SuppressLint("InlinedApi")
    private void initView() {

        mDialog.show();
        surfaceView = (SurfaceView) findViewById(R.id.video_sur);
        // The helper is a process-wide singleton, so it is reset before being initialised with
        // this activity's surface.
        MediaPlayerHelper.getInstance().reset();
        final MediaPlayerHelper mediaPlayerHelper = MediaPlayerHelper.getInstance();
        mediaPlayerHelper.init(surfaceView, getApplicationContext(), 300, 450, new MediaPlayerHelperListener() {

            @Override
            public void onInitOk() {
                JYApplication mJYApplication = (JYApplication) getApplication();
                videoPath = mJYApplication.getVideoPath();
                // With a null path nothing is loaded, and the dialog stays shown because only
                // onPrepared, onError and onSeekComplete dismiss it.
                if (videoPath != null) {
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    // Failures from setDataSource are swallowed, so the extractMetadata calls
                    // below may return null and the resize step is then skipped.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            retr.setDataSource(videoPath, new HashMap<String, String>());
                        } else {
                            retr.setDataSource(videoPath);
                        }
                    } catch (IllegalArgumentException ex) {

                    } catch (RuntimeException ex) {

                    }

                    String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    // These log the size the player itself reports, which can differ from the
                    // metadata read above.
                    Log.i("MediaPlayerHelper", "getVideoHeight" + MediaPlayerHelper.getInstance().getMediaPlayer().getVideoHeight());
                    Log.i("MediaPlayerHelper", "getVideoWidth" + MediaPlayerHelper.getInstance().getMediaPlayer().getVideoWidth());
                    Log.i("MediaPlayerHelper", "rotation" + rotation);
                    try {
                        retr.release();
                    } catch (Exception ex) {

                    }
                    if (height != null && width != null) {
                        // Scales the metadata size by 1.5 and truncates. Example: width "640" and
                        // height "360" give a 960 x 540 surface.
                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((int) (Integer.parseInt(width) * 1.5), (int) (Integer.parseInt(height) * 1.5));
                        p.addRule(RelativeLayout.CENTER_IN_PARENT);
                        surfaceView.setLayoutParams(p);
                    }
                    // Playback starts only when the helper reports STATE_INITED.
                    if (mediaPlayerHelper.getState() == MediaPlayerHelper.STATE_INITED) {
                        mediaPlayerHelper.loadAndPlay(videoPath);
                    }
                }

            }

            @Override
            public void onPrepared() {
                mDialog.dismiss();
            }

            @Override
            public void onError() {
                mDialog.dismiss();
            }

            @Override
            public void onCompletion() {
                finish();
            }

            @Override
            public void onProgressUpdate(long max, long current) {
                // Multiplying before dividing keeps the integer result exact to the percent.
                // Example: max 200000 and current 50000 give 50.
                playedPercent = current * 100 / max;
            }

            @Override
            public void onSeekComplete() {
                mDialog.dismiss();
            }
        });
        // Registered after init, so later size reports from the player resize the surface again.
        MediaPlayerHelper.getInstance().getMediaPlayer().setOnVideoSizeChangedListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private Dialog createProgressDialog() {
        return CustomProgressDialog.createDialog(this);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // A reported size with a zero side is ignored, leaving the current layout in place.
        if (height != 0 && width != 0) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((int) (width * 1.5), (int) (height * 1.5));
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            surfaceView.setLayoutParams(p);
        }
    }

}
