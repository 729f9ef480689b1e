package com.tortetro.fastdev.network;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.tortetro.fastdev.FastDevApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 快速封装了Get/Post请求
 * <p>RequestHelper</p>
 * PS:
 * Post请求的响应不缓存
 * Get请求必须指定是否缓存
 */
public class RequestHelper {

    /**
     *
     * @param url
     *          Get请求地址
     * @param tag
     *          标记该请求标签，便于可以cancel
     * @param clazz
     *          Json要转化JavaBean的类型
     * @param iFSResp
     *          包括三种处理结果
     * @param shouldCache
     *          是否需要缓存
     * @param extendJson
     *          是否需要扩展JSON字符串
     * @param json
     *          如果需要扩展JSON字符串，实现自定义扩展
     * @param <T>
     *     转换的JAVABEAN类
     */
    public static <T> void newGetRequest(String url, String tag, Class<T> clazz, final IFDResponse<T> iFSResp, boolean shouldCache, boolean extendJson, FDRequest.IExtendJson json){
        // The same error mapping is used for POST. Exactly one IFDResponse callback fires per
        // request.
        FDRequest request = new FDRequest<>(Request.Method.GET, url, tag, clazz, new Response.Listener<T>(){
            @Override
            public void onResponse(T response) {
                iFSResp.onSuccess(response);
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(volleyError instanceof ServerError){
                    //服务器错误
                    iFSResp.onServerError();
                } else if(volleyError instanceof ParseError) {
                    // 返回数据转JSON异常
                    iFSResp.onServerError();
                } else {
                    //网络错误
                    iFSResp.onNetWorkError();
                }
            }
        }, extendJson, json);
        // The caller decides on caching for GET; POST always turns caching off.
        request.setShouldCache(shouldCache);
        FastDevApplication.getRequestQueue().add(request);
    }

    /**
     * Shortcut with the JSON extension disabled.
     */
    public static <T> void newGetRequest(String url, String tag, Class<T> clazz, final IFDResponse<T> iFSResp, boolean shouldCache) {
        newGetRequest(url, tag, clazz, iFSResp, shouldCache, false, null);
    }


    /**
     *
     * @param url
     *            Post请求地址
     * @param tag
     *            标记该请求标签，便于可以cancel
     * @param clazz
     *            Json要转化JavaBean的类型
     * @param iFSResp
     *            包括三种处理结果
     * @param params
     *            参数集合
     * @param extendJson
     *            是否需要扩展JSON字符串
     * @param json
     *            如果需要扩展JSON字符串，实现自定义扩展
     * @param <T>
     *            转换的JAVABEAN类
     */
    public static <T> void newPostRequest(String url, String tag,
                                          Class<T> clazz, final IFDResponse<T> iFSResp,
                                          final Map<String, String> params, boolean extendJson,
                                          FDRequest.IExtendJson json) {
        // Anonymous subclass, so that getParams can return the caller's map as the form body.
        FDRequest response = new FDRequest(Request.Method.POST, url, tag, clazz,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        iFSResp.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(error instanceof ServerError){
                    //服务器错误
                    iFSResp.onServerError();
                } else if(error instanceof ParseError) {
                    // 返回数据转JSON异常
                    iFSResp.onServerError();
                } else {
                    //网络错误
                    iFSResp.onNetWorkError();
                }
            }
        }, extendJson, json) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The map is sent as given. If it is null, Volley sends no body.
                return params;
            }
        };
        // POST responses are never written to the cache.
        response.setShouldCache(false);
        FastDevApplication.getRequestQueue().add(response);
    }

    /**
     * Shortcut with the JSON extension disabled.
     */
    public static <T> void newPostRequest(String url, String tag, Class<T> clazz, final IFDResponse<T> response, final Map<String, String> params) {
        newPostRequest(url, tag, clazz, response, params, false, null);
    }



    /**
     *
     * @param url
     *          Post请求地址
     * @param tag
     *          标记该请求标签，便于可以cancel
     * @param clazz
     *          Json要转化JavaBean的类型
     * @param iFSResp
     *          包括三种处理结果
     * @param params
     *          参数
     * @param extendJson
     *          是否需要扩展JSON字符串
     * @param json
     *          如果需要扩展JSON字符串，实现自定义扩展
     * @param <T>
     *     转换的JAVABEAN类
     */
    public static <T> void newPostRequest(String url, String tag, Class<T> clazz, final IFDResponse<T> iFSResp, final String params, boolean extendJson, FDRequest.IExtendJson json){
        // The string is turned into a map first, so it follows parseParams' rules.
        newPostRequest(url, tag, clazz, iFSResp, parseParams(params), extendJson, json);
    }

    public static <T> void newPostRequest(String url, String tag, Class<T> clazz, final IFDResponse<T> response, final String params) {
        newPostRequest(url, tag, clazz, response, parseParams(params));
    }


    /**
     *字符中解析参数
     * @param src
     *          键值对字符窜
     *
     * @return
     *      转化键值结构
     */
    protected static Map<String, String> parseParams(String src) {
        // A null src yields an empty map, never null.
        Map<String, String> params = new HashMap<String, String>();
        if (null != src) {
            String[] strs = src.split("&");
            if (0 != strs.length) {
                for (String s : strs) {
                    // Only key=value pairs are kept; the value is everything after the first "=".
                    // For "a=1&b&c=2=3&d=" the result is {a=1, c=2=3, d=}. Values are not
                    // URL-decoded, and a repeated key keeps its last value.
                    String[] tmpStrs = s.split("=", 2);
                    if (tmpStrs.length == 2) {
                        params.put(tmpStrs[0], tmpStrs[1]);
                    }
                }
            }
        }
        return params;
    }
}
