/*
 * Application base that stores itself as a static context in onCreate and installs log sinks for
 * LogUtils and Volley. It lazily builds one shared Volley queue backed by FDHurlStack.
 */
package com.tortetro.fastdev;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.tortetro.fastdev.network.FDHurlStack;
import com.tortetro.fastdev.util.DefaultLog;
import com.tortetro.fastdev.util.LogUtils;

/**
 * application基类
 */
public class FastDevApplication extends Application {
    protected static RequestQueue requestQueue;
    protected static Context mContext;
    public static Context getContext() {
        return mContext;
    }
    public static RequestQueue getRequestQueue(){
        // The queue is built from mContext on first call, so onCreate must already have run.
        if(requestQueue == null){
          requestQueue =  Volley.newRequestQueue(mContext , new FDHurlStack());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        initLog();
    }

    public void initLog() {
        LogUtils.setLog(new DefaultLog("FastDev"));
        VolleyLog.setLog(new DefaultLog("Volley"));
    }
}
