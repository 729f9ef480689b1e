// Stand-in for the TalkingData analytics SDK (a vendor jar, not served): nothing is collected or
// sent; each call is only written to the log (when LOG_ON).
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    private static final String TAG = "TCAgent";

    /** Whether the calls are logged. */
    public static boolean LOG_ON = true;

    private static void log(String msg) {
        if (LOG_ON) {
            Log.d(TAG, msg);
        }
    }

    public static void init(Context context) {
        log("init");
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        log("setReportUncaughtExceptions " + enabled);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, String> params) {
        log("event " + eventId + " label=" + label + " params=" + params);
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end " + pageName);
    }

    public static void onResume(Activity activity) {
        log("resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getSimpleName());
    }
}
