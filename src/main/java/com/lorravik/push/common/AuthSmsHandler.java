package com.lorravik.push.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorravik.push.AuthSmsCallBack;

/**
 * Hands the SMS authorisation answer (a String, or the Exception) to the caller on the main
 * thread.
 */
final class AuthSmsHandler extends Handler {
    final AuthSmsCallBack callBack;

    AuthSmsHandler(AuthSmsCallBack callBack) {
        super(Looper.getMainLooper());
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Exception) {
            callBack.callBack((Exception) msg.obj, null);
        } else {
            callBack.callBack(null, (String) msg.obj);
        }
    }
}
