/*
 * Lazily creates one shared OkHttpClient with a 15-second connect timeout and a 60-second read
 * timeout. getInstance is synchronized, so concurrent first calls still produce a single instance
 * and a single connection pool.
 */
package com.rennetro.android.hybrid.engine;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The container's one OkHttp client (offline package config and downloads).
 */
public class HttpWrapper {
    private static HttpWrapper instance;
    private final OkHttpClient client;

    private HttpWrapper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpWrapper getInstance() {
        if (instance == null) {
            instance = new HttpWrapper();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
