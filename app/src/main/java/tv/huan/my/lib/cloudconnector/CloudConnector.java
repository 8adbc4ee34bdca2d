/*
 * Keeps one process-wide Volley request queue and a connectivity broadcast receiver behind a
 * lazily created singleton. After init, callers pass requests to the shared queue through
 * addRequest. On every connectivity-change broadcast, the registered listeners are told whether
 * Wi-Fi or Ethernet is up. addCloudConnectNetworkStateListener fills the listener list and the
 * receiver reads it. Entries are only ever added, so each listener stays for as long as the
 * instance lives.
 */
package tv.huan.my.lib.cloudconnector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

public class CloudConnector {
	
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static CloudConnector cloudConnector = null;
	
	private Context context;
	
	private RequestQueue requestQueue = null;
	
	private ConnectionChangeReceiver connectionChangeReceiver = null;
	
	/**
	 * Allocated in the constructor, so listeners can be added even before init has run.
	 */
	private List<CloudConnectNetworkStateListener> cloudConnectNetworkStateListeners = null;
	
	private CloudConnector() {
		cloudConnectNetworkStateListeners = new ArrayList<CloudConnectNetworkStateListener>();
	}

	public static CloudConnector getInstance() {
		if (cloudConnector == null) {
			cloudConnector = new CloudConnector();
		}
		
		return cloudConnector;
	}
	
	/**
	 * Must run before addRequest, because the queue is only created here. The process-wide instance
	 * keeps the application context, and registers its receiver once however often init runs.
	 */
	public void init(Context context) {
		this.context = context.getApplicationContext();
		
		if (requestQueue == null) {
			// The null check makes repeated init calls reuse the same queue rather than build
			// another.
			requestQueue = Volley.newRequestQueue(context);
			requestQueue.start();
		}
		
		if (connectionChangeReceiver == null) {
			registerReceiver();
		}
		
	}
	
	public void addCloudConnectNetworkStateListener(CloudConnectNetworkStateListener listener) {
		cloudConnectNetworkStateListeners.add(listener);
	}
	
	public <T> void addRequest(Request<T> request) {
		requestQueue.add(request);
	}
	
	private void registerReceiver() {
		// Registered on the application context saved in init, so the receiver is not tied to any
		// activity; broadcasts registered this way arrive on the main thread, so the listeners run
		// there too.
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");		
		connectionChangeReceiver = new ConnectionChangeReceiver();
        context.registerReceiver(connectionChangeReceiver, filter);
	}

	public class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
        public void onReceive(Context context, Intent intent) {
             ConnectivityManager mgr = (ConnectivityManager)
	            	context.getSystemService(Context.CONNECTIVITY_SERVICE);
	            // getNetworkInfo returns null for a network type the device does not support,
	            // hence the null checks below.
	            NetworkInfo wifiNetInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	            NetworkInfo etherNetInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
	            
             // Wi-Fi is checked first and Ethernet second; either one connected gives every
             // listener onConnected. For example, Wi-Fi down with Ethernet up still yields
             // onConnected.
             if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            	 for (CloudConnectNetworkStateListener cloudConnectNetworkStateListener : cloudConnectNetworkStateListeners) {
                	 cloudConnectNetworkStateListener.onConnected();
                 }
            	 
             } else if (etherNetInfo != null && etherNetInfo.isConnected()) {
            	 for (CloudConnectNetworkStateListener cloudConnectNetworkStateListener : cloudConnectNetworkStateListeners) {
                	 cloudConnectNetworkStateListener.onConnected();
                 }
             } else {
            	 // Also reached when both NetworkInfo objects are null, so a device with neither
            	 // interface reports disconnected.
            	 for (CloudConnectNetworkStateListener cloudConnectNetworkStateListener : cloudConnectNetworkStateListeners) {
                	 cloudConnectNetworkStateListener.onDisconnected();
                 }
             }
        }
	}
	
}
