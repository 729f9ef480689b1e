/*
 * Maps the current configuration orientation to a requested-orientation constant.
 */
package com.snail.app.android.library.ocrlibrary.core.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class WztUtils {

    /**
     * The activity's current orientation as SCREEN_ORIENTATION_PORTRAIT or _LANDSCAPE.
     */
    public static int getScreenOrientation(Activity activity) {
        // Any orientation other than portrait, including undefined, is reported as landscape; the
        // result suits setRequestedOrientation.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
