package com.lorravik.push.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class x implements Runnable {
    final Context a_4;

    x(Context context) {
        this.a_4 = context;
    }

    @Override
    public void run() {
        String app = com.lorravik.push.util.j.c(a_4);
        List params = new ArrayList();
        params.add(new com.lorravik.push.net.a("app", app));
        params.add(new com.lorravik.push.net.a("os", "android"));
        params.add(new com.lorravik.push.net.a("ver", com.lorravik.push.util.a.b()));
        params.add(new com.lorravik.push.net.a("made", com.lorravik.push.util.a.c()));
        // brand joins util.a.d() and util.a.a() with "@".
        params.add(new com.lorravik.push.net.a("brand", com.lorravik.push.util.a.d() + "@" + com.lorravik.push.util.a.a()));
        // Screen is sent as width*height in pixels, e.g. 1080*1920.
        params.add(new com.lorravik.push.net.a("screen", a_4.getResources().getDisplayMetrics().widthPixels + "*" + a_4.getResources().getDisplayMetrics().heightPixels));
        params.add(new com.lorravik.push.net.a("lang", com.lorravik.push.util.a.a(a_4)));
        params.add(new com.lorravik.push.net.a("country", com.lorravik.push.util.a.b(a_4)));
        params.add(new com.lorravik.push.net.a("zone", com.lorravik.push.util.a.c(a_4)));
        // The app value is sent both as a parameter and as the last path segment.
        String path = String.format("/api/statis/%s/%s", com.lorravik.push.util.j.a(a_4), app);
        String url = d.access$3300(a_4, path);
        new com.lorravik.push.net.b(url, params, new y(this)).a();
    }
}
