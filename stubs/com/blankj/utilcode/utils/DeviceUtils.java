/*
 * Stand-in for the old AndroidUtilCode library (package com.blankj.utilcode.utils): a small
 * working replacement written from this app's callers. The served utilcode 1.30.7 (package
 * com.blankj.utilcode.util) is built on AndroidX, which this support-library app does not use.
 */
package com.blankj.utilcode.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {
    /** What Android 6 and later report in place of the real address. */
    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    /**
     * The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff": from the Wi-Fi service, else from the
     * wlan0 interface; "" when neither tells it.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) Utils.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            if (mac != null && mac.length() > 0 && !HIDDEN_MAC.equals(mac)) {
                return mac;
            }
        } catch (Exception ignored) {
            // no Wi-Fi service or no permission: try the interface
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] bytes = ni.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
            // no interface list
        }
        return "";
    }
}
