package com.lorravik.push.common;

import android.content.Context;

/**
 * Sends what is pending: tags that failed before, then the app list.
 */
final class PendingUploadsTask implements Runnable {
    final Context context;

    PendingUploadsTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        d.resendFailedTags(context);
        d.d(context);
    }
}
