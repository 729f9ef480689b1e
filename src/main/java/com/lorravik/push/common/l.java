package com.lorravik.push.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the ignore flag as "1" or "0" to /api/dv/<j.a>/<j.c>/ignore.
 */
final class l implements Runnable {
    final boolean a;
    final Context b;

    l(boolean ignore, Context context) {
        this.a = ignore;
        this.b = context;
    }

    @Override
    public void run() {
        List params = new ArrayList();
        params.add(new com.lorravik.push.net.a("ignore", a ? "1" : "0"));
        String jsonPath = String.format("/api/dv/%s/%s/ignore", com.lorravik.push.util.j.a(b),
                com.lorravik.push.util.j.c(b));

        String url = d.access$3300(b, jsonPath);
        new com.lorravik.push.net.b(url, params, new m(this)).a();
    }
}
