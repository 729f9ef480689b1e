package com.tortetro.fastdev.network;

import com.android.volley.toolbox.HurlStack;

/**
 * The HTTP stack of the app's request queue (FastDevApplication.getRequestQueue): Volley's
 * HttpURLConnection stack, which uses the process's proxy and trust settings.
 */
public class FDHurlStack extends HurlStack {
}
