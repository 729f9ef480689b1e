package com.lorravik.push.common;

import android.content.Context;

/**
 * Adds (on) or removes the tags on the server.
 */
final class i implements Runnable {
    final Context a;
    final boolean b;
    final String[] c;

    i(Context context, boolean on, String[] tags) {
        this.a = context;
        this.b = on;
        this.c = tags;
    }

    @Override
    public void run() {
        d.access$3400(a, b, c);
    }
}
