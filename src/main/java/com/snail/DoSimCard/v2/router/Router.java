/*
 * Opens a screen for a URL: a null or empty URL is ignored, otherwise the parsed scheme selects a
 * RouterHandlers constant that gets the whole URL, and any exception is only logged.
 */
package com.snail.DoSimCard.v2.router;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.tortetro.fastdev.util.LogUtils;

public class Router {

    public static void route(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) return;
        String scheme = Uri.parse(url).getScheme();
        try {
            RouterHandlers.of(scheme).handleAction(activity, url);
        } catch (Exception e) {
            LogUtils.w(e);
        }
    }
}
