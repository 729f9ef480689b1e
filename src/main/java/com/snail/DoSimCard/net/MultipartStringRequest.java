/*
 * Builds the same multipart POST body as MultipartRequest but extends FDRequest directly, adds
 * cookie, server-info and caller headers, and returns the response body as a String. Headers are
 * merged in a fixed order on each getHeaders call, so a later source overwrites an earlier one
 * with the same key. The parts are fixed in the constructor, while the caller headers are read at
 * send time.
 */
package com.snail.DoSimCard.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.tortetro.fastdev.network.FDRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multipart request whose response is parsed as a String.
 */
public class MultipartStringRequest extends FDRequest {

    private MultipartEntity mEntity = new MultipartEntity();
    private List<ParameterEntity> mParams;
    private Map<String, String> mRequestHeaders;

    public MultipartStringRequest(String url, final String tag, Class clazz, Response.Listener listener,
                            Response.ErrorListener errorListener, List<ParameterEntity> params) {
        // Response caching is always off here, and no IExtendJson is passed.
        super(Request.Method.POST, url, tag, clazz, listener, errorListener, false, null);
        this.mParams = params;
        buildMultipartEntity();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();

        Map<String, String> superHeaders = super.getHeaders();
        if (null != superHeaders) {
            headers.putAll(superHeaders);
        }

        // add cookie info
        Map<String, String> cookieInfo = HttpCookie.getCookieInfo();
        // getCookieInfo always returns a one-entry map, so this branch always runs and may add an
        // empty "cookie" value.
        if (null != cookieInfo && !cookieInfo.isEmpty()) {
            headers.putAll(cookieInfo);
        }

        headers.put("serverinfo", "{\"name\":\"snailagent\",\"version\":\"1.0\",\"uaname\":\"\"}");

        if (null != mRequestHeaders && !mRequestHeaders.isEmpty()) {
            headers.putAll(mRequestHeaders);
        }

        return headers;
    }

    /**
     * The map reference is kept and read again in each getHeaders call, so later changes to it
     * show up in requests still to be sent.
     */
    public void setRequestHeaders(Map<String, String> headers) {
        mRequestHeaders = headers;
    }

    /**
     * Same part building as MultipartRequest: text and JSON as strings, "stream/jpeg" as a JPEG
     * stream, and any other type as a file path. Only the last parameter gets lastValue true.
     */
    private void buildMultipartEntity() {
        if (mParams != null && mParams.size() > 0) {
            int len = mParams.size();
            for (int i = 0; i < len; i++) {
                ParameterEntity entity = mParams.get(i);

                boolean lastValue = false;
                if (i == len - 1) {
                    lastValue = true;
                }

                if (entity.getType().equals(ParameterType.CONTENT_TEXT_PLAIN)
                        || entity.getType().equals(ParameterType.CONTENT_JSON)) {
                    mEntity.addPart(entity.getName(), entity.getValue(), lastValue);
                } else if (entity.getType().equals(ParameterType.CONTENT_IMAGE_STREAM_JPEG_TYPE)) {
                    mEntity.addPart(entity.getName(), entity.getKey(), entity.getInputStreamValue(),
                            ParameterType.CONTENT_IMAGE_JPEG, lastValue);
                } else {
                    File file = new File(entity.getValue());
                    mEntity.addPart(entity.getName(), file, lastValue);
                }
            }
            VolleyLog.e("buildMultipartEntity,lenght = " + mEntity.getContentLength());
        }
    }

    @Override
    public String getBodyContentType() {
        return mEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            mEntity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // A file part could not be read: fail the request through the error listener.
            throw new AuthFailureError("Could not build the multipart body", e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed,
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
