package com.lorravik.push.util;

import android.util.Log;

/**
 * The push client's log: a debug, b errors.
 */
public class g {

    public static void a(String tag, String msg) {
        Log.d("[mpush]" + tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e("[mpush]" + tag, msg);
    }
}
