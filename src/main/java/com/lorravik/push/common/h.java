package com.lorravik.push.common;

import android.content.Context;

/**
 * Adds the tags on the server.
 */
final class h implements Runnable {
    final String[] a;
    final Context b;

    h(String[] tags, Context context) {
        this.a = tags;
        this.b = context;
    }

    @Override
    public void run() {
        d.access$3400(b, true, a);
    }
}
