package com.lorravik.push.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorravik.push.AuthSmsCallBack;

/**
 * Hands the SMS authorisation answer (a String, or the Exception) to the caller on the main
 * thread.
 */
final class u extends Handler {
    final AuthSmsCallBack a;

    u(AuthSmsCallBack callBack) {
        super(Looper.getMainLooper());
        this.a = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Exception) {
            a.callBack((Exception) msg.obj, null);
        } else {
            a.callBack(null, (String) msg.obj);
        }
    }
}
