package com.snail.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.snail.volley.RequestQueue;

import java.io.File;

/**
 * The one request queue of the statistics module: a Volley queue over HttpURLConnection with a
 * disk cache in the app's cache folder, started on first use.
 */
public class Volley {
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(
                    new DiskBasedCache(new File(context.getCacheDir(), "snail_volley")),
                    new BasicNetwork(new HurlStack()));
            queue.start();
            requestQueue = new RequestQueue(queue);
        }
        return requestQueue;
    }
}
