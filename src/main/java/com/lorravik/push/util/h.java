/*
 * Reads connectivity and SIM facts from system services. The two network checks share one lookup
 * of the active network. Every method returns a value instead of null when a service or network is
 * missing.
 */
package com.lorravik.push.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network facts.
 */
public class h {

    /**
     * The network type: "wifi", "mobile", or "none".
     */
    public static String b(Context context) {
        NetworkInfo info = info(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * The SIM operator code (MCC+MNC), "" when there is no SIM.
     */
    public static String c(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The null checks cover a missing telephony service or operator, so the result is ""
        // rather than null.
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * Whether a network is connected.
     */
    public static boolean d(Context context) {
        NetworkInfo info = info(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo info(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
