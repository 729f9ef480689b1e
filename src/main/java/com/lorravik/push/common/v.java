package com.lorravik.push.common;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

final class v implements Runnable {
    final String a;
    final int b;
    final Context c;
    final Handler d_3;

    v(String mobile, int time, Context context, Handler callback) {
        this.a = mobile;
        this.b = time;
        this.c = context;
        this.d_3 = callback;
    }

    /**
     * d.a already rejected an empty mobile and a negative time; time is sent as a decimal string.
     */
    @Override
    public void run() {
        List params = new ArrayList();
        params.add(new com.lorravik.push.net.a("mobile", a));
        params.add(new com.lorravik.push.net.a("time", String.valueOf(b)));
        String devid = com.lorravik.push.util.j.c(c);
        String jsonPath = String.format("/api/dv/%s/%s/authsms", com.lorravik.push.util.j.a(c), devid);

        String url = d.access$3300(c, jsonPath);

        new com.lorravik.push.net.b(url, params, new w(this)).a();
    }
}
