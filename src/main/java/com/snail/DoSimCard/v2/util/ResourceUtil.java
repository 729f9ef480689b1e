/*
 * Looks up a string resource through the application context, so callers need no Context of their
 * own.
 */
package com.snail.DoSimCard.v2.util;

import android.support.annotation.StringRes;

import com.snail.DoSimCard.DoSimCardApp;

public class ResourceUtil {
    public static String getString(@StringRes int resId) {
        return DoSimCardApp.getContext().getString(resId);
    }
}
