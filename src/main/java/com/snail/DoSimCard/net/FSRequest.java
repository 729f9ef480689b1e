/*
 * A Volley request built on FDRequest that assembles outgoing headers and attaches incoming
 * headers to parsed results. Headers are merged in order: parent, cookies, serverinfo, then
 * per-request headers. Each later put overrides an earlier key.
 */
package com.snail.DoSimCard.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.snail.DoSimCard.bean.fsreponse.IResponseHeader;
import com.tortetro.fastdev.network.FDRequest;

import java.util.HashMap;
import java.util.Map;

public class FSRequest extends FDRequest {
    private Map<String, String> mRequestHeaders;

    public FSRequest(int method, String url, String tag, Class clazz, Response.Listener listener, Response.ErrorListener errorListener, boolean isFmp, IExtendJson extendJson) {
        super(method, url, tag, clazz, listener, errorListener, isFmp, extendJson);
    }

    /**
     * 组装请求头
     *
     * @return
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh HashMap is needed because Volley's base getHeaders returns an empty immutable
        // map, which putAll could not change.
        Map<String, String> headerMap = new HashMap<>();

        Map<String, String> parentHeaders = super.getHeaders();
        if (parentHeaders != null) {
            headerMap.putAll(parentHeaders);
        }

        // cookie
        Map<String, String> cookieMap = HttpCookie.getCookieInfo();
        if (cookieMap != null && !cookieMap.isEmpty()) {
            headerMap.putAll(cookieMap);
        }

        // serverinfo
        headerMap.put("serverinfo", "{\"name\":\"snailagent\",\"version\":\"1.0\",\"uaname\":\"\"}");
        if (mRequestHeaders != null && !mRequestHeaders.isEmpty()) {
            headerMap.putAll(mRequestHeaders);
        }

        return headerMap;
    }

    /**
     * The map is kept by reference and read when Volley calls getHeaders, so it must be set before
     * the request is queued. Null means no extra headers.
     */
    public void setRequestHeaders(Map<String, String> requestHeaders) {
        mRequestHeaders = requestHeaders;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response result = super.parseNetworkResponse(response);
        // result.result is null when parsing failed, so only a parsed model that implements
        // IResponseHeader gets the raw response headers.
        if (result.result != null && result.result instanceof IResponseHeader) {
            ((IResponseHeader) result.result).setResponseHeaders(response.headers);
        }
        return result;
    }

}
