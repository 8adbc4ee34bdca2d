package tv.huan.huanlove.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * The device's MAC address for the BI reports. TV boxes are mostly wired, so the Ethernet address
 * comes first, then the Wi-Fi one.
 */
public class MacInfo {
    private static MacInfo mMacInfo = null;
    private Context context;

    private MacInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MacInfo getInstance(Context context) {
        if (mMacInfo == null) {
            mMacInfo = new MacInfo(context);
        }
        return mMacInfo;
    }

    /**
     * The address as "xx:xx:xx:xx:xx:xx", or "" when none can be read.
     */
    public String getMac() {
        String mac = getInterfaceMac("eth0");
        if (mac.length() == 0) {
            mac = getInterfaceMac("wlan0");
        }
        if (mac.length() == 0) {
            mac = getWifiMac();
        }
        return mac;
    }

    private static String getInterfaceMac(String name) {
        try {
            NetworkInterface ni = NetworkInterface.getByName(name);
            if (ni != null) {
                byte[] address = ni.getHardwareAddress();
                if (address != null && address.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : address) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        sb.append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Newer systems hide the Wi-Fi address behind the fixed 02:00:00:00:00:00, which names no
     * device, so that one counts as none.
     */
    private String getWifiMac() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        if (mac == null || mac.equals("02:00:00:00:00:00")) {
            return "";
        }
        return mac.toLowerCase();
    }
}
