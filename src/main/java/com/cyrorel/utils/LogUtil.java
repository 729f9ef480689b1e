package com.cyrorel.utils;

import android.util.Log;

/**
 * Cashier log. A message is written when its priority (android.util.Log levels) is at least LEVEL;
 * BillingService.setLogOpen sets 1 (all) or 5 (warnings only).
 */
public class LogUtil {
    public static int LEVEL = Log.WARN;

    public static void d(String tag, String msg) {
        if (LEVEL <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LEVEL <= Log.INFO) {
            Log.i(tag, msg);
        }
    }
}
