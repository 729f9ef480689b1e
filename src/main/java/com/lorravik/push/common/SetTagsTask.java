package com.lorravik.push.common;

import android.content.Context;

/**
 * Adds (on) or removes the tags on the server.
 */
final class SetTagsTask implements Runnable {
    final Context context;
    final boolean on;
    final String[] tags;

    SetTagsTask(Context context, boolean on, String[] tags) {
        this.context = context;
        this.on = on;
        this.tags = tags;
    }

    @Override
    public void run() {
        d.sendTags(context, on, tags);
    }
}
