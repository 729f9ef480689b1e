package com.cyrorel.os;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the context the cashier was started with (BillingService.initContext). Resource lookups by
 * name and the payment SDKs read it from here.
 */
public class MyEngine {
    private static final MyEngine engine = new MyEngine();
    private Context context;

    public static MyEngine getEngine() {
        return engine;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The starting context when it is an Activity, otherwise null.
     */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }
}
