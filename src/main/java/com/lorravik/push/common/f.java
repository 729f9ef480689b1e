package com.lorravik.push.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the alias to /api/dv/<j.a>/alias/<j.c>. The result handler g receives this task.
 */
final class f implements Runnable {
    final String a;
    final Context b;

    f(String alias, Context context) {
        this.a = alias;
        this.b = context;
    }

    @Override
    public void run() {
        List params = new ArrayList();
        params.add(new com.lorravik.push.net.a("alias", a));
        String jsonPath = String.format("/api/dv/%s/alias/%s", com.lorravik.push.util.j.a(b),
                com.lorravik.push.util.j.c(b));

        String url = d.access$3300(b, jsonPath);
        new com.lorravik.push.net.b(url, params, new g(this)).a();
    }
}
