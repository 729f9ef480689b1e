package com.tortetro.fastdev.network;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.tortetro.fastdev.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 封装了fastjson的请求
 * <p>响应JSON转Java Bean</p>
 * PS:
 * 如果需要扩展响应返回的JSON出来再转Bean，则通过实现FDRequest.IExtendJson接口来达到目的
 */
public class FDRequest<T> extends Request<T> {
    /**
     * May be null, in which case a parsed result is silently dropped in deliverResponse.
     */
    private final Response.Listener<T> mListener;
    /** 自定义的实现*/
    private IExtendJson iExtendJson;
    /**
     * Target type for fastjson. Both parse paths convert the body into this class.
     */
    private final Class<T> clazz;
    /** 默认使用自定义的JSON字符扩展 */
    private boolean extendJson = true;

    /**
     * Socket timeout per attempt. With backoff 1 the timeout stays 10000 ms on every retry.
     */
    public static final int DEFAULT_TIMEOUT_MS = 10000;

    /** The default number of retries */
    public static final int DEFAULT_MAX_RETRIES_GET = 2;
    /**
     * POST is never retried, so a timed-out form body is not sent a second time.
     */
    public static final int DEFAULT_MAX_RETRIES_POST = 0;

    /** The default backoff multiplier */
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    /** Default charset for JSON request. */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Creates a new request with the given method.
     *
     * @param clazz
     *            Relfected Class of the response to use for parsing and marshalling.
     * @param method
     *            the request {@link Method} to use
     * @param url
     *            URL to fetch the string at
     * @param tag
     *            请求标签
     * @param listener
     *            Listener to receive the String response
     * @param errorListener
     *            Error listener, or null to ignore errors
     * @param extendJson
     *            默认采用自定义的字符串扩展
     * @param iExtendJson
     *           实现自定义扩展接口
     */
    public FDRequest(int method, String url, String tag, Class<T> clazz,
                     Response.Listener<T> listener, Response.ErrorListener errorListener, boolean extendJson, IExtendJson iExtendJson) {
        // The error listener gets every ParseError built in parseNetworkResponse.
        super(method, url, errorListener);
        mListener = listener;
        setTag(tag);
        this.clazz = clazz;
        this.extendJson = extendJson;
        this.iExtendJson = iExtendJson;
        // Only GET and POST get the custom policy; other methods keep Volley's default retry
        // policy.
        if (method == Method.GET) {
            setRetryPolicy(new DefaultRetryPolicy(FDRequest.DEFAULT_TIMEOUT_MS,
                    FDRequest.DEFAULT_MAX_RETRIES_GET,
                    FDRequest.DEFAULT_BACKOFF_MULT));
        } else if (method == Method.POST) {
            setRetryPolicy(new DefaultRetryPolicy(FDRequest.DEFAULT_TIMEOUT_MS,
                    FDRequest.DEFAULT_MAX_RETRIES_POST,
                    FDRequest.DEFAULT_BACKOFF_MULT));
        }
    }


    /**
     * Runs on a Volley worker thread. Any failure becomes a ParseError, and RequestHelper maps
     * ParseError to onServerError.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            if(getUrl() != null) {
                LogUtils.d("url --> " + getUrl());
                try {
                    // For plain GET requests Volley's getParams returns null, so only POST bodies
                    // are listed here. Exceptions are swallowed so that logging can never fail the
                    // parse.
                    Map<String, String> map = this.getParams();
                    if(map != null) {
                        for (String key : map.keySet()) {
                            LogUtils.d("key/value --> " + key + " / " + map.get(key));
                        }
                    }
                }catch (Exception e) {}
                // The logged copy is always decoded as UTF-8. The extension path below decodes
                // with the charset from the response headers instead.
                LogUtils.d("result --> " + new String(response.data, PROTOCOL_CHARSET));
            }
            // The extension hook runs only when extendJson is true and an IExtendJson was
            // supplied. Otherwise the raw bytes go straight to fastjson. The cache entry is built
            // from the response headers either way.
            return Response.success(extendJson && iExtendJson != null ?
                    JSON.parseObject(iExtendJson.parse(new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET))), clazz)
                    : JSON.parseObject(response.data, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }catch (Exception e) {
            //处理其他未知异常
            LogUtils.e(e.toString());
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Rewrites the decoded body before fastjson reads it. Its return value must itself be JSON for
     * clazz.
     */
    public interface IExtendJson{

        /**
         *
         * @param str
         *          自定义的JSON字符串
         * @return
         *          实现接口的具体扩展
         */
        String parse(String str);
    }
}
