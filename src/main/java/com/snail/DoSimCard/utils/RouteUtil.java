/*
 * Starts an activity of the given class from the current activity. The clearing variant first asks
 * AppManager to finish every activity it tracks, then starts the new one. The Intent names its
 * target through the application context.
 */
package com.snail.DoSimCard.utils;

import android.app.Activity;
import android.content.Intent;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.manager.AppManager;

public class RouteUtil {

    public static <T extends Activity, K extends Activity> void routeToActivityAndClearActivityTasks(Class<T> presentClazz, K currentActivity) {
        routeToActivityInner(presentClazz, true, currentActivity);
    }

    public static <T extends Activity, K extends Activity> void routeToActivity(Class<T> presentClazz, K currentActivity) {
        routeToActivityInner(presentClazz, false, currentActivity);
    }

    private static <T extends Activity> void routeToActivityInner(Class<T> presentClazz, boolean pop, Activity currentActivity) {
        Intent intent = new Intent();
        intent.setClass(DoSimCardApp.getContext(), presentClazz);
        if (pop) {
            AppManager.getAppManager().finishAllActivity();
        }
        // Started from currentActivity even after the finish call, so that argument must not be
        // null.
        currentActivity.startActivity(intent);
    }
}
