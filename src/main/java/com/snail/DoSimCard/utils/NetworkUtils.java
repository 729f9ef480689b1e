/*
 * Answers questions about the device's network: whether a network is connected (with or without a
 * toast to the user), which generation the active mobile connection is, the first non-loopback IP
 * address, and whether Wi-Fi is switched on. The connectivity checks share getActiveNetworkInfo,
 * and every caller treats its null result the same as being offline. getConnectedNetworkType takes
 * no context and reads DoSimCardApp.getContext() instead, while the other methods use the context
 * they are given.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Network state queries.
 */
public class NetworkUtils {

    /**
     * Labels returned by getConnectedNetworkType: NONE means offline, and UNKNOWN means connected
     * but not sorted into Wi-Fi or a mobile generation.
     */
    private static final String NETWORK_NONE = "NONE";
    private static final String NETWORK_WIFI = "WIFI";
    private static final String NETWORK_2G = "2G";
    private static final String NETWORK_3G = "3G";
    private static final String NETWORK_4G = "4G";
    private static final String NETWORK_UNKNOWN = "UNKNOWN";

    /**
     * True when a network is connected; otherwise shows the "network not available" toast.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = isNetworkAvailableNoTip(context);
        // The toast is the only difference from isNetworkAvailableNoTip, so callers that must not
        // show a message should use that one.
        if (!available) {
            ToastUtils.showLong(R.string.network_not_available);
        }
        return available;
    }

    /**
     * True when a network is connected, without any message.
     */
    public static boolean isNetworkAvailableNoTip(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not connected yet, such as one still connecting, counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    /**
     * The kind of the connected network: WIFI, 2G, 3G, 4G, UNKNOWN, or NONE when offline.
     */
    public static String getConnectedNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(DoSimCardApp.getContext());
        // The same test as isNetworkAvailableNoTip, so NONE comes back exactly when that check
        // would be false.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any type that is neither Wi-Fi nor mobile, such as Ethernet, is reported as UNKNOWN
        // instead of being guessed.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_UNKNOWN;
        }
        // The mobile subtype picks the generation: HSPAP gives "3G" and LTE gives "4G". Any
        // subtype not listed here, including NR, falls to UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            default:
                return NETWORK_UNKNOWN;
        }
    }

    /**
     * The first non-loopback address of the device, IPv4 when useIPv4 (else IPv6, without the
     * zone suffix); "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // getNetworkInterfaces can return null when no interfaces are found, so that case is
            // checked before Collections.list is called.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            // Interfaces and their addresses are scanned in the order the system gives, and the
            // first match returns, so on a device with several interfaces that order decides the
            // result.
            for (NetworkInterface nif : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        // An IPv6 host string can carry a scope after '%', so "fe80::1%wlan0"
                        // becomes "FE80::1".
                        int zone = host.indexOf('%');
                        return zone < 0 ? host.toUpperCase() : host.substring(0, zone).toUpperCase();
                    }
                }
            }
        } catch (SocketException e) {
            // A socket error falls through to "", the same result as having no address, so callers
            // cannot tell the two cases apart.
            Logger.e("NetworkUtils", "getIPAddress: " + e);
        }
        return "";
    }

    /**
     * True when Wi-Fi is switched on (connected or not).
     */
    public static boolean isWifiEnabled(Context context) {
        // Asking through the application context keeps the WifiManager from holding an Activity
        // context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * Returns null both when the ConnectivityManager is unavailable and when no network is active.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
