/*
 * Sends one SMS authorisation request from whatever thread runs it: mobile and time are wrapped
 * with their names in com.lorravik.push.net.a objects, the URL path ends in authsms, and
 * AuthSmsResultCallback forwards the answer or the error to handler.
 */
package com.lorravik.push.common;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

final class AuthSmsTask implements Runnable {
    final String mobile;
    final int time;
    final Context context;
    final Handler handler;

    AuthSmsTask(String mobile, int time, Context context, Handler handler) {
        this.mobile = mobile;
        this.time = time;
        this.context = context;
        this.handler = handler;
    }

    /**
     * d.a already rejected an empty mobile and a negative time; time is sent as a decimal string.
     */
    @Override
    public void run() {
        List params = new ArrayList();
        params.add(new com.lorravik.push.net.a("mobile", mobile));
        params.add(new com.lorravik.push.net.a("time", String.valueOf(time)));
        String devid = com.lorravik.push.util.j.c(context);
        // The two util.j values are inserted unchanged, so values x and y give
        // /api/dv/x/y/authsms.
        String jsonPath = String.format("/api/dv/%s/%s/authsms", com.lorravik.push.util.j.a(context), devid);

        String url = d.serverUrl(context, jsonPath);

        new com.lorravik.push.net.b(url, params, new AuthSmsResultCallback(this)).a();
    }
}
