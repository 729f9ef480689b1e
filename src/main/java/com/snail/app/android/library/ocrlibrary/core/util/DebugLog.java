/*
 * Static wrappers that send error and warning messages, with an optional throwable, to the Android
 * log under one fixed tag.
 */
package com.snail.app.android.library.ocrlibrary.core.util;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "OCRScan";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
