// Stand-in for Volley 1.2.1's com.android.volley.VolleyLog with the setLog(ILog) the app calls
// (stock Volley lacks it). It keeps the members Volley itself uses (TAG, DEBUG, setTag, v, d, e,
// wtf); the AAR's own VolleyLog$MarkerLog stays in use. Once a logger is set, every call goes to it.
package com.android.volley;

import android.util.Log;

import com.tortetro.fastdev.util.ILog;

import java.util.Locale;

public class VolleyLog {
    public static String TAG = "Volley";
    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

    private static ILog sLog;

    /** Hands all later Volley log calls to the given logger (null: back to android.util.Log). */
    public static void setLog(ILog log) {
        sLog = log;
    }

    public static void setTag(String tag) {
        d("Changing log tag to %s", tag);
        TAG = tag;
        DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void v(String format, Object... args) {
        if (!DEBUG) return;
        String msg = buildMessage(format, args);
        if (sLog != null) sLog.v(TAG, msg); else Log.v(TAG, msg);
    }

    public static void d(String format, Object... args) {
        String msg = buildMessage(format, args);
        if (sLog != null) sLog.d(TAG, msg); else Log.d(TAG, msg);
    }

    public static void e(String format, Object... args) {
        String msg = buildMessage(format, args);
        if (sLog != null) sLog.e(TAG, msg); else Log.e(TAG, msg);
    }

    public static void e(Throwable tr, String format, Object... args) {
        String msg = buildMessage(format, args);
        if (sLog != null) sLog.e(TAG, msg, tr); else Log.e(TAG, msg, tr);
    }

    public static void wtf(String format, Object... args) {
        String msg = buildMessage(format, args);
        if (sLog != null) sLog.wtf(TAG, msg); else Log.wtf(TAG, msg);
    }

    public static void wtf(Throwable tr, String format, Object... args) {
        String msg = buildMessage(format, args);
        if (sLog != null) sLog.wtf(TAG, msg, tr); else Log.wtf(TAG, msg, tr);
    }

    /** Formats the message and prefixes the thread id. */
    private static String buildMessage(String format, Object... args) {
        String msg = (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
        return String.format(Locale.US, "[%d] %s", Thread.currentThread().getId(), msg);
    }
}
