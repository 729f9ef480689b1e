package com.lorravik.push.common;

import android.content.Context;

/**
 * The statistics upload: basic info (when it changed), then the device data (once).
 */
final class StatisticsTask implements Runnable {
    final Context context;

    StatisticsTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        d.uploadBasicInfo(context);
        d.c(context);
    }
}
