/*
 * Converts Volley's parsed cache entry into this package's Cache.Entry field by field, so
 * subclasses of Request can hand it on without naming Volley's type.
 */
package com.snail.volley.toolbox;

import com.snail.volley.Cache;
import com.snail.volley.NetworkResponse;

/**
 * Cache headers of a response, parsed by Volley.
 */
public class HttpHeaderParser {

    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        com.android.volley.Cache.Entry parsed = com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response);
        // A null from Volley is passed on unchanged.
        if (parsed == null) {
            return null;
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = parsed.data;
        entry.etag = parsed.etag;
        entry.serverDate = parsed.serverDate;
        entry.lastModified = parsed.lastModified;
        entry.ttl = parsed.ttl;
        entry.softTtl = parsed.softTtl;
        entry.responseHeaders = parsed.responseHeaders;
        entry.allResponseHeaders = parsed.allResponseHeaders;
        return entry;
    }
}
