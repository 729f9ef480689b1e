package com.cyrorel.net.http;

/**
 * Receives the outcome of an HttpConnect request on the main thread.
 */
public interface OnHttpResultListener {
    void onHttpResult(HttpResult httpResult);
}
