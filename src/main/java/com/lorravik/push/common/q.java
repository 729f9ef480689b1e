package com.lorravik.push.common;

import android.content.Context;

/**
 * The statistics upload: basic info (when it changed), then the device data (once).
 */
final class q implements Runnable {
    final Context a;

    q(Context context) {
        this.a = context;
    }

    @Override
    public void run() {
        d.h(a);
        d.c(a);
    }
}
