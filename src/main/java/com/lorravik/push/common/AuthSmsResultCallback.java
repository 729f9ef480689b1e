/*
 * Turns both outcomes into one message, what 0, on the task's handler: the body string on success,
 * the Exception on failure, so AuthSmsHandler tells them apart by type.
 */
package com.lorravik.push.common;

import android.os.Message;

/**
 * SMS authorisation answered (AuthSmsTask): passed to the task's handler.
 */
final class AuthSmsResultCallback implements com.lorravik.push.net.b.c {
    final AuthSmsTask task;

    AuthSmsResultCallback(AuthSmsTask task) {
        this.task = task;
    }

    @Override
    public void a(String body) {
        Message.obtain(task.handler, 0, body).sendToTarget();
    }

    @Override
    public void a(Exception error) {
        Message.obtain(task.handler, 0, error).sendToTarget();
    }
}
