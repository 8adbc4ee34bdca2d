/*
 * Shows a splash poster while the device info, the start time and a BI report are recorded, then
 * opens MainActivity once. A Timer ticks every second after a one-second delay: its first tick
 * posts message 0 to fetch the poster, and a later tick posts message 1 to launch. If the poster
 * response has no image, isDone is set directly. Otherwise the image loads, and its final-set or
 * failure callback fetches operation info, which stores five counts in the application and sends
 * the BI report. The report callback sets isDone and resets the tick counter. Launch goes out at
 * most once, from the timer after the report, from the timer after 26 ticks, or from
 * onErrorResponse, which onCreate registers as the application's error listener.
 */
package tv.huan.huanlove.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import huan.mianyan.BI.BIUpdate;
import huan.mianyan.BI.ReportResponse;
import huan.mianyang.hongniang.manager.OperationInfoRequest;
import huan.mianyang.hongniang.manager.OperationInfoResponse;
import huan.mianyang.hongniang.manager.StartPosterRequest;
import huan.mianyang.hongniang.manager.StartPosterResponse;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

public class WelcomeZaActivity extends Activity implements Response.ErrorListener {
    private SimpleDraweeView poster;
    private Timer mTimer;
    /**
     * Counts timer ticks. The report callback sets it back to 1.
     */
    private int time = 0;
    /**
     * Used as a flag: 0 until the first tick requests the poster, then 1 for good.
     */
    private int posterRequested = 0;
    /**
     * Set from the response callbacks and read on the Timer's own thread, hence volatile.
     */
    private volatile boolean isDone = false;
    private boolean isAlreadyStart = false;
    /**
     * Success and failure both go on to the operation-info request, so a poster that fails to load
     * does not stop the chain.
     */
    private ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            getOperationInfo();
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            Log.i("onFailure", "onFailure");
            throwable.printStackTrace();
            getOperationInfo();
            super.onFailure(id, throwable);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        BIInterface.onPageEnd("welcomePage");
        BIInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BIInterface.onPageStart("welcomePage");
        BIInterface.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        // A member id of 0 is reported as a tourist with id 0. Any other id is reported as active.
        if (TrueLovePlatform.getMemberId() == 0) {
            BIInterface.getInstance(this).getDeviceBaseInfo(0, "tourist", Integer.toString(height));
        } else {
            BIInterface.getInstance(this).getDeviceBaseInfo(TrueLovePlatform.getMemberId(), "active", Integer.toString(height));
        }
        BIInterface.getInstance(this).reportPageEvent("海报页面", "海报页面");
        // The launch time in milliseconds is kept in the application for later use.
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        JYApplication app = (JYApplication) getApplication();
        app.setAppStartTime(curDate.getTime());
        poster = (SimpleDraweeView) findViewById(R.id.start_poster);

        // Registered before the timer starts, so an error can trigger the launch from the first
        // second on.
        app.setErrorListener(this);
        initTimer();
    }

    private DraweeController createDraweeController(Uri uri) {
        // Bounds the decoded poster to 1920 x 1080.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(1920, 1080))
                .build();
        return Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setImageRequest(request)
                .setUri(uri)
                .build();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so no more messages reach the handler after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void initTimer() {
        mTimer = new Timer();
        // First tick at about 1 s, then one each second. Example: the 26-tick fallback fires about
        // 26 s after onCreate.
        mTimer.schedule(task, 1000, 1000);
    }

    /**
     * The first tick sends message 0 once, guarded by posterRequested. From tick 4 on, message 1
     * is sent once isDone is set. At tick 26 it is sent regardless. isAlreadyStart makes message 1
     * go out only once across the timer and onErrorResponse, which test and set it holding the
     * task's lock, as the report callback resets the counter.
     */
    private TimerTask task = new TimerTask() {

        @Override
        public synchronized void run() {
            time++;
            if ((time >= 1) && (posterRequested == 0)) {
                posterRequested = 1;
                mHandler.sendEmptyMessage(0);
            }
            if ((time >= 4) && isDone && !isAlreadyStart) {
                isAlreadyStart = true;
                mHandler.sendEmptyMessage(1);
            }
            if ((time >= 26) && (!isAlreadyStart)) {
                isAlreadyStart = true;
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    private void getPoster() {
        TrueLovePlatform trueLove = TrueLovePlatform.getInstance(this);
        StartPosterRequest startPoster = new StartPosterRequest();
        trueLove.getStartPoster(startPoster, new Response.Listener<StartPosterResponse>() {

            @Override
            public void onResponse(StartPosterResponse response) {
                // On this path isDone is set without resetting the counter, and neither operation
                // info nor the BI report is requested. Example: a response arriving during tick 2
                // gives a launch at tick 4.
                if ((response == null) || (response.getResult() == null) || (response.getResult().getPicUri() == null)) {
                    Log.i("StartPosterRequest", String.valueOf(response));
                    isDone = true;
                } else {
                    Log.i("StartPosterRequest", response.toString());
                    // The image callbacks in controllerListener carry the chain on from here.
                    poster.setController(createDraweeController(Uri.parse(response.getResult().getPicUri())));
                }
            }
        });
    }

    private void getOperationInfo() {
        TrueLovePlatform trueLove = TrueLovePlatform.getInstance(this);
        OperationInfoRequest request = new OperationInfoRequest();
        trueLove.getOperationInfo(request, new Response.Listener<OperationInfoResponse>() {

            @Override
            public void onResponse(OperationInfoResponse response) {
                // The BI report is sent even when no operation info came back, so isDone is still
                // set later.
                if ((response == null) || (response.getResult() == null)) {
                    reportBIdata();
                } else {
                    JYApplication app = (JYApplication) getApplication();
                    // Copies the five counts from the result into the application.
                    app.setUserNum1(response.getResult().getRecommend());
                    app.setUserNum2(response.getResult().getFistSightLove());
                    app.setUserNum3(response.getResult().getConstellationLove());
                    app.setUserNum4(response.getResult().getFaceSearch());
                    app.setUserNum5(response.getResult().getOfflineService());
                    reportBIdata();
                    Log.i("OperationInfoResponse", response.toString());
                }
            }
        });
    }

    private void reportBIdata() {
        BIUpdate mBIUpdate = new BIUpdate(this);
        mBIUpdate.updateBIData(new Response.Listener<ReportResponse>() {

            @Override
            public void onResponse(ReportResponse response) {
                // Resets the counter so the splash lasts about 3 more seconds after the report.
                // Example: a report at tick 10 sets time to 1, and the launch happens at the tick
                // where time reaches 4. Because posterRequested is already 1, the poster is not
                // fetched again.
                synchronized (task) {
                    time = 1;
                    isDone = true;
                }
            }
        });

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        synchronized (task) {
            if (!isAlreadyStart) {
                isAlreadyStart = true;
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Built during construction on the main thread, so messages posted from the Timer thread are
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getPoster();
                    break;
                case 1:
                    // Reached at most once, because every sender of message 1 first tests and sets
                    // isAlreadyStart under the task's lock.
                    Intent intent = new Intent(WelcomeZaActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                    // onDestroy also cancels the timer. Setting mTimer to null here makes that
                    // later check skip it.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    break;
                default:
                    break;
            }

        }
    };

}
