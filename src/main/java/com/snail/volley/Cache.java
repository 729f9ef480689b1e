package com.snail.volley;

/**
 * Holds the cache entry type of this package; the caching is Volley's.
 */
public interface Cache {

    class Entry extends com.android.volley.Cache.Entry {
    }
}
