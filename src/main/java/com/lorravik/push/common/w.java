package com.lorravik.push.common;

import android.os.Message;

/**
 * SMS authorisation answered (task v): passed to the task's handler.
 */
final class w implements com.lorravik.push.net.b.c {
    final v a;

    w(v task) {
        this.a = task;
    }

    @Override
    public void a(String body) {
        Message.obtain(a.d_3, 0, body).sendToTarget();
    }

    @Override
    public void a(Exception error) {
        Message.obtain(a.d_3, 0, error).sendToTarget();
    }
}
