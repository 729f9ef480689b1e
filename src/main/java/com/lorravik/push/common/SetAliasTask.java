/*
 * Posts the alias as a single parameter to a path built from the app key and the device id.
 * SetAliasCallback stores the alias only after the request succeeds.
 */
package com.lorravik.push.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the alias to /api/dv/<j.a>/alias/<j.c>. The result handler SetAliasCallback receives this task.
 */
final class SetAliasTask implements Runnable {
    final String alias;
    final Context context;

    SetAliasTask(String alias, Context context) {
        this.alias = alias;
        this.context = context;
    }

    @Override
    public void run() {
        List params = new ArrayList();
        params.add(new com.lorravik.push.net.a("alias", alias));
        // j.c creates and stores the device id on first use, so the path always has a non-empty
        // id.
        String jsonPath = String.format("/api/dv/%s/alias/%s", com.lorravik.push.util.j.a(context),
                com.lorravik.push.util.j.c(context));

        String url = d.serverUrl(context, jsonPath);
        new com.lorravik.push.net.b(url, params, new SetAliasCallback(this)).a();
    }
}
