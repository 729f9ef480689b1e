/*
 * Bridges Volley's request type to this package's. Volley calls the final overrides, which hand a
 * wrapped NetworkResponse to the subclass's parseNetworkResponse. Every error is routed to
 * deliverError(VolleyError) of this package, which calls the listener kept here.
 */
package com.snail.volley;

import java.util.Collections;
import java.util.Map;

/**
 * A Volley request written against this package's types: Volley runs it, and its answer and
 * errors are handed over as com.snail.volley objects.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {
    private final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener listener) {
        // Volley gets a null listener; the real one is kept here and reached only through
        // deliverError(VolleyError).
        super(method, url, null);
        this.errorListener = listener;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<T> parsed = parseNetworkResponse(new NetworkResponse(response));
        // A failed parse is wrapped as the cause of a Volley error, which deliverError below
        // unwraps when it is this package's VolleyError.
        return parsed.isSuccess() ? com.android.volley.Response.success(parsed.result, parsed.cacheEntry)
                : com.android.volley.Response.<T>error(new com.android.volley.VolleyError(parsed.error));
    }

    @Override
    public final void deliverError(com.android.volley.VolleyError error) {
        // Picks the error to deliver: the wrapped parse error first, else one built from the HTTP
        // response if Volley has one, else Volley's error itself wrapped.
        deliverError(error.getCause() instanceof VolleyError ? (VolleyError) error.getCause()
                : error.networkResponse != null ? new VolleyError(new NetworkResponse(error.networkResponse))
                : new VolleyError(error));
    }

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // With null params Volley sends no form body.
        return null;
    }
}
