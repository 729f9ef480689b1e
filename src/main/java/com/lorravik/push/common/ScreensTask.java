package com.lorravik.push.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Values must be Class objects; any other value makes the cast throw. Each key is mapped to the
 * class's full name.
 */
final class ScreensTask implements Runnable {
    final Map screenMap;
    final Context context;

    ScreensTask(Map screenMap, Context context) {
        this.screenMap = screenMap;
        this.context = context;
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> iterator = screenMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Class<?> aClass = (Class<?>) screenMap.get(key);
            map.put(key, aClass.getName());
        }
        String mapStr = new JSONObject(map).toString();
        com.lorravik.push.util.g.a(d.TAG, "mapStr: " + mapStr);
        // Saved under mpush_act as JSON before the request, so it is kept even if sending fails.
        com.lorravik.push.util.e.a("mpush_act", mapStr);
        List params = new ArrayList();

        // One screen parameter per key. HashMap order is not the caller's order.
        for (String screen : map.keySet()) {
            params.add(new com.lorravik.push.net.a("screen", screen));
        }
        String path = String.format("/api/dv/%s/screen/%s", com.lorravik.push.util.j.a(context),
                com.lorravik.push.util.j.c(context));

        String url = d.serverUrl(context, path);
        new com.lorravik.push.net.b(url, params, new ScreensCallback(this)).a();
    }
}
