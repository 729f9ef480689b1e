/*
 * Defers one d.sendTags call, with the stored context, the flag true and the tags, until some
 * thread runs this Runnable.
 */
package com.lorravik.push.common;

import android.content.Context;

/**
 * Adds the tags on the server.
 */
final class AddTagsTask implements Runnable {
    final String[] tags;
    final Context context;

    AddTagsTask(String[] tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    @Override
    public void run() {
        d.sendTags(context, true, tags);
    }
}
