/*
 * Posts the ignore flag to the server on the calling thread. SetIgnoreCallback stores the flag
 * only after an HTTP 200.
 */
package com.lorravik.push.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the ignore flag as "1" or "0" to /api/dv/<j.a>/<j.c>/ignore.
 */
final class SetIgnoreTask implements Runnable {
    final boolean ignore;
    final Context context;

    SetIgnoreTask(boolean ignore, Context context) {
        this.ignore = ignore;
        this.context = context;
    }

    @Override
    public void run() {
        List params = new ArrayList();
        // The server gets the flag as text: true becomes "1" and false becomes "0".
        params.add(new com.lorravik.push.net.a("ignore", ignore ? "1" : "0"));
        // Here the device id comes before "ignore", unlike the alias path, where "alias" sits
        // between the app key and the device id.
        String jsonPath = String.format("/api/dv/%s/%s/ignore", com.lorravik.push.util.j.a(context),
                com.lorravik.push.util.j.c(context));

        String url = d.serverUrl(context, jsonPath);
        new com.lorravik.push.net.b(url, params, new SetIgnoreCallback(this)).a();
    }
}
