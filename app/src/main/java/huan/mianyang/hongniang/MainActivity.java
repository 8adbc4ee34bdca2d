/*
 * Sets up a test activity: on creation it starts logging, attaches network and error listeners to
 * the shared platform object, and saves one sample analytics event. It then uploads the stored
 * analytics data, requests a strategy and initialises the payment manager. Each listener only logs
 * or does nothing.
 */
package huan.mianyang.hongniang;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.de.aligame.core.api.Listeners;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import huan.mianyan.BI.BIUpdate;
import huan.mianyan.BI.ClientEvent;
import huan.mianyan.BI.CommData;
import huan.mianyan.BI.ReportResponse;
import huan.mianyan.BI.StrategyRequest;
import huan.mianyang.hongniang.data.Order;
import huan.mianyang.hongniang.manager.TrueLovePlatform;
import huan.mianyang.hongniang.pay.AliManager;

import tv.huan.my.lib.cloudconnector.CloudConnectNetworkStateListener;

public class MainActivity extends Activity
{
	BIUpdate update;
	TrueLovePlatform platform;
	String TAG = MainActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The update object is built first because its error listener and the save, upload and
		// strategy calls further down all use it.
		this.update = new BIUpdate(this);

		/*
		 * 日志系统
		 */
		Logger.init("TrueLovePlatform").methodCount(3).logLevel(LogLevel.FULL).methodOffset(0);

		// The application context is passed, not the activity itself.
		platform = TrueLovePlatform.getInstance(getApplicationContext());
		platform.setNetworkStateListener(new CloudConnectNetworkStateListener()
		{

			@Override
			public void onDisconnected()
			{
				Logger.v("onDisconnected");

			}

			@Override
			public void onConnected()
			{
				Logger.v("onConnected");

			}
		});
		// Request errors from the platform are only logged, with the message and the error's
		// string form; nothing is retried.
		platform.setErrorListener(new Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{
				Logger.v("onErrorResponse" + error.getMessage() + " " + error.toString());

			}
		});
		// Errors from the analytics update calls are handled the same way as the platform's:
		// logged only.
		update.setErrorListener(new Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{
				Logger.v("onErrorResponse" + error.getMessage() + " " + error.toString());
			}
		});

		// The event gets click type "1" and common device data, and its string form is saved with
		// a newline appended.
		ClientEvent event = new ClientEvent();
		event.setClick_event_type("1");
		CommData commData = new CommData();
		commData.setChannel("中文测试");
		commData.setDeviceid("23223232");
		commData.setIp("2.2.2.2");
		event.setCommData(commData);
		update.saveBIData(event.toString() + "\n");

		// The upload reply is printed through Logger.json, so its toString output is logged as
		// JSON.
		update.updateBIData(new Response.Listener<ReportResponse>()
		{

			@Override
			public void onResponse(ReportResponse response)
			{
				Logger.json(response.toString());
			}
		});

		// The strategy call takes no listener here, so its result is not read in this activity.
		StrategyRequest request = new StrategyRequest();
		request.setClienttype("TMALL");
		request.setDeviceid("2323");
		request.setDnum("23232");
		request.setMac("2323232");
		request.setSv("232323");
		request.setW_mac("WWWWWW");
		update.getStrategy(request);

		// The init listener field is already set when this runs, because field initialisers run
		// before onCreate; the third argument is null.
		AliManager.init(this, initlistener, null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings)
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	public static final String APPKEY = "YOUR_APP_KEY";
	public static final String APP_SECRET = "YOUR_APP_SECRET";
	public static final String BAODIAN_SECRET = "YOUR_BAODIAN_SECRET";
	private static String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
	private static String MY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCaZRRTqoCrUC5Dd/OsXrf1RxdpT1tSTY4AOBBzqlZNRF5glXfxpKx+tk/kSVVOPyqvwQln/Wiu6Vp1WjMtRAhdCGzYa1L43sswV7hZQSGDHiSrIjuzFacnf2TIdterwJQZc/mFsEG2ju5ou1i24wVtyst+O4VUyDRmkx9nyawKQIDAQAB";
	private static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD0xDorVrDmffgo+2tsX0RHyP1UD7BH4+qUJqG6m/X80LyHEVZVl0BqMkeTqBl1P0tE1RPEqnjiXH7EY3K61SOFfHmyTdJljmNgfKvmTqYurmqueXkDkQVNZuIp3KhM+wIvfApY6wm0i9L4P5MjnCsVQVJg59eXja28oRMu9uNqZQIDAQAB";

	Listeners.IInitListener initlistener = new MyIInitListener();

	/**
	 * Both init outcomes are ignored.
	 */
	class MyIInitListener implements Listeners.IInitListener
	{

		@Override
		public void onInitError(String args)
		{

		}

		@Override
		public void onInitFinish()
		{

		}
	}

	/**
	 * Holds the order it was built for; only a successful payment does anything, logging the first
	 * argument.
	 */
	class MyIPayListener implements Listeners.IPayListener
	{
		Order orderInfo;

		MyIPayListener(Order orderInfo)
		{
			this.orderInfo = orderInfo;
		}

		@Override
		public void onCancel(String arg0, int arg1)
		{

		}

		@Override
		public void onError(String arg0, int arg1, String arg2)
		{

		}

		@Override
		public void onSuccess(String arg0, int arg1)
		{
			Logger.v(arg0);
		}
	}
}
