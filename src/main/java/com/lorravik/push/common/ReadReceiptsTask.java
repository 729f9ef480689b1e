/*
 * Sends stored message ids as read receipts. It reads the "&"-joined ids from the mpush_db store
 * and posts each one as a msgid parameter to the read path under the app key. ReadReceiptsCallback
 * gets the answer and clears the ids on success.
 */
package com.lorravik.push.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class ReadReceiptsTask implements Runnable {
    final Context context;

    ReadReceiptsTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Ids are stored joined by "&"; "a1&b2" yields two msgid parameters.
        String ids = com.lorravik.push.util.e.d("mpush_open_id");
        // Nothing stored means no request is made.
        if (com.lorravik.push.util.b.a(ids)) return;
        String[] msgid = ids.split("&");
        List params = new ArrayList();
        for (String id : msgid) {
            params.add(new com.lorravik.push.net.a("msgid", id));
        }
        String path = String.format("/api/s/read/%s", com.lorravik.push.util.j.a(context));

        String url = d.serverUrl(context, path);
        new com.lorravik.push.net.b(url, params, new ReadReceiptsCallback(this)).a();
    }
}
