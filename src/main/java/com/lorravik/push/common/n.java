package com.lorravik.push.common;

import android.content.Context;

/**
 * Sends what is pending: tags that failed before, then the app list.
 */
final class n implements Runnable {
    final Context a;

    n(Context context) {
        this.a = context;
    }

    @Override
    public void run() {
        d.i(a);
        d.d(a);
    }
}
