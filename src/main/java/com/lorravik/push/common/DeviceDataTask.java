/*
 * Collects nine named values (app, os, ver, made, brand, screen, lang, country, zone), mostly from
 * util.a and the display metrics, wraps each with its name in com.lorravik.push.net.a and passes
 * the list with a URL under /api/statis to com.lorravik.push.net.b, whose results go to
 * DeviceDataCallback.
 */
package com.lorravik.push.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class DeviceDataTask implements Runnable {
    /**
     * Only read in run, for the display metrics and the util calls that take a context.
     */
    final Context context;

    DeviceDataTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String app = com.lorravik.push.util.j.c(context);
        List params = new ArrayList();
        params.add(new com.lorravik.push.net.a("app", app));
        // os is the fixed text android; ver and made are read without the context, unlike lang,
        // country and zone below.
        params.add(new com.lorravik.push.net.a("os", "android"));
        params.add(new com.lorravik.push.net.a("ver", com.lorravik.push.util.a.b()));
        params.add(new com.lorravik.push.net.a("made", com.lorravik.push.util.a.c()));
        // brand joins util.a.d() and util.a.a() with "@".
        params.add(new com.lorravik.push.net.a("brand", com.lorravik.push.util.a.d() + "@" + com.lorravik.push.util.a.a()));
        // Screen is sent as width*height in pixels, e.g. 1080*1920.
        params.add(new com.lorravik.push.net.a("screen", context.getResources().getDisplayMetrics().widthPixels + "*" + context.getResources().getDisplayMetrics().heightPixels));
        params.add(new com.lorravik.push.net.a("lang", com.lorravik.push.util.a.a(context)));
        params.add(new com.lorravik.push.net.a("country", com.lorravik.push.util.a.b(context)));
        params.add(new com.lorravik.push.net.a("zone", com.lorravik.push.util.a.c(context)));
        // The app value is sent both as a parameter and as the last path segment.
        String path = String.format("/api/statis/%s/%s", com.lorravik.push.util.j.a(context), app);
        String url = d.serverUrl(context, path);
        new com.lorravik.push.net.b(url, params, new DeviceDataCallback(this)).a();
    }
}
