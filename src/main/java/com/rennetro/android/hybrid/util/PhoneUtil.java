/*
 * Static helpers that turn device state into values the page can use. getNetType maps the active
 * connection to one label, getDeviceInfo writes build and display facts into one JSON string, and
 * getScreenWidth reads the display width in pixels. Each takes a Context, reads it on every call
 * and keeps nothing between calls.
 */
package com.rennetro.android.hybrid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device facts for the page's system plugin and the header.
 */
public class PhoneUtil {

    /**
     * The connected network: WIFI, 2G, 3G, 4G, 5G, UNKNOWN, or NONE when offline.
     */
    public static String getNetType(Context context) {
        // getSystemService may return null, so cm is checked first and a missing service ends in
        // "NONE" instead of an exception.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Wi-Fi is tested before mobile, so a connected Wi-Fi link is reported as "WIFI" whatever
        // cellular subtype also exists.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected type that is neither Wi-Fi nor mobile, such as ethernet, is reported as
        // "UNKNOWN" without reading the subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // Only the listed subtypes get a fixed label; every other mobile subtype falls to default
        // and is reported as "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "UNKNOWN";
            default:
                return "3G";
        }
    }

    /**
     * JSON: brand, model, system version, API level, screen size in pixels and density.
     */
    public static String getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("os", "Android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("screenWidth", dm.widthPixels);
            info.put("screenHeight", dm.heightPixels);
            // density is the scale factor against a 160 dpi baseline, so a 320 dpi screen reports
            // 2.0.
            info.put("density", dm.density);
        } catch (JSONException e) {
            // A failed put is only printed, and the object built so far is still returned, so the
            // page can get JSON missing the later keys.
            e.printStackTrace();
        }
        return info.toString();
    }

    /**
     * widthPixels is read on each call and not cached, so the value follows the current display,
     * for example after rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
