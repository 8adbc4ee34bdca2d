/*
 * Callbacks CloudConnector's receiver calls, one per connectivity broadcast.
 */
package tv.huan.my.lib.cloudconnector;

public interface CloudConnectNetworkStateListener {
	public void onConnected();
	public void onDisconnected();
}
