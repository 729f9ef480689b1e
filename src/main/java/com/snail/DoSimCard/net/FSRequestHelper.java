/*
 * Static entry points that build GET, form POST and multipart upload requests, add them to
 * FastDevApplication's shared Volley queue, and route outcomes to an IFSResponse. Each overload
 * chain ends in one full method per kind, which fills defaults: no cache, no extra headers, isFmp
 * false, no extendJson. Parsed responses go through onRequestResponse, which reads DataModel
 * result codes, and Volley errors go through onRequestErrorResponse. The string-response upload is
 * the exception: it wires callbacks straight to IFSResponse and skips both. Every logged time runs
 * from building the request to its callback, so it includes time spent waiting in the queue.
 */
package com.snail.DoSimCard.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.snail.DoSimCard.bean.fsreponse.DataModel;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.LogoutUtils;
import com.tortetro.fastdev.FastDevApplication;
import com.tortetro.fastdev.network.FDRequest;

import java.util.List;
import java.util.Map;

public class FSRequestHelper {
    private static final String TAG = FSRequestHelper.class.getSimpleName();
    /**
     * 60 000 ms is the initial timeout for POST and upload requests. GET requests here keep
     * FDRequest's own retry policy.
     */
    private static final int TIMEOUT = 60 * 1000;

    public static <T> void newGetRequest(final String url, final String tag, Class<T> clazz, IFSResponse<T> iFSResponse) {
        newGetRequest(url, tag, clazz, iFSResponse, false);
    }

    public static <T> void newGetRequest(final String url, final String tag, Class<T> clazz, IFSResponse<T> iFSResponse, boolean shouldCache) {
        newGetRequest(url, tag, clazz, iFSResponse, shouldCache, false, null);
    }

    public static <T> void newGetRequest(final String url, final String tag, Class<T> clazz,
                                         final IFSResponse<T> iFSResponse, boolean shouldCache,
                                         boolean isFmp, FDRequest.IExtendJson extendJson) {

        // Null passed as the header map means the request adds no per-request headers.
        newGetRequest(url, tag, clazz, iFSResponse, null, shouldCache, isFmp, extendJson);
    }

    public static <T> void newGetRequest(final String url, final String tag, Class<T> clazz,
                                         final IFSResponse<T> iFSResponse, Map<String, String> params,
                                         boolean shouldCache, boolean isFmp, FDRequest.IExtendJson extendJson) {
        final long startTime = System.currentTimeMillis();
        FSRequest request = new FSRequest(Request.Method.GET, url, tag, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                long endTime = System.currentTimeMillis();
                Logger.i(TAG, "Get,onResponse:" + tag + "," + url + ", time:" + (endTime - startTime));
                onRequestResponse(response, iFSResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long endTime = System.currentTimeMillis();
                Logger.i(TAG, "Get,onErrorResponse:" + tag + "," + url + ", time:" + (endTime - startTime) + ", error:" + error.getClass().getName());
                onRequestErrorResponse(error, iFSResponse);
            }
        }, isFmp, extendJson);
        request.setShouldCache(shouldCache);
        // For GET, the map called params is sent as HTTP request headers, not as query parameters,
        // so any query must already be in the URL.
        request.setRequestHeaders(params);
        FastDevApplication.getRequestQueue().add(request);
    }

    private static <T> void onRequestResponse(T response, IFSResponse<T> iFSResponse) {
        // A null parsed response is treated as a server error.
        if (response == null) {
            if (iFSResponse != null) {
                iFSResponse.onServerError();
            }
            return;
        }

        // Only DataModel responses are checked for result codes; any other non-null type goes
        // straight to onSuccess.
        if (response instanceof DataModel) {
            String resultCode = ((DataModel) response).getCode();

            if (!TextUtils.isEmpty(resultCode)) {
                // For codes 1013 and 1006, only LogoutUtils.onUserValidate runs and iFSResponse
                // gets no callback at all. For example, code 1006 triggers onUserValidate, code 0
                // triggers onSuccess, and code 2001 triggers onException.
                if (resultCode.equals("1013") || resultCode.equals("1006")) {
                    LogoutUtils.onUserValidate();

                } else if (resultCode.equals("0")) {

                    if (iFSResponse != null) {
                        iFSResponse.onSuccess(response);
                    }

                } else {
                    if (iFSResponse != null) {
                        iFSResponse.onException(response);
                    }
                }

            } else {
                // A null or empty result code counts as success.
                if (iFSResponse != null) {
                    iFSResponse.onSuccess(response);
                }
            }

        } else {
            if (iFSResponse != null) {
                iFSResponse.onSuccess(response);
            }
        }
    }

    private static <T> void onRequestErrorResponse(VolleyError error, IFSResponse<T> iFSResponse) {
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "onRequestErrorResponse, at:" + endTime + ", error:" + error.getClass().getName());
        // ServerError and ParseError map to onServerError. Every other VolleyError, such as
        // TimeoutError, NoConnectionError or AuthFailureError, maps to onNetWorkError.
        if (error instanceof ServerError || error instanceof ParseError) {
            if (iFSResponse != null) {
                iFSResponse.onServerError();
            }
        } else {
            if (iFSResponse != null) {
                iFSResponse.onNetWorkError();
            }
        }
    }

    public static <T> void newPostRequest(final String url, final String tag, Class<T> clazz,
                                          final IFSResponse<T> iFSResponse) {
        // A POST with no form body, no extra headers, isFmp false and no extendJson.
        newPostRequest(url, tag, clazz, iFSResponse, null);
    }

    public static <T> void newPostRequest(final String url, final String tag, Class<T> clazz,
                                          final IFSResponse<T> iFSResponse, final Map<String, String> params) {
        newPostRequest(url, tag, clazz, iFSResponse, params, false, null);
    }

    public static <T> void newPostRequest(final String url, final String tag, Class<T> clazz,
                                          final IFSResponse<T> iFSResponse, final Map<String, String> params,
                                          Map<String, String> requestHeaders) {
        newPostRequest(url, tag, clazz, iFSResponse, params, requestHeaders, false, null);
    }

    public static <T> void newPostRequest(final String url, final String tag, Class<T> clazz,
                                          final IFSResponse<T> iFSResponse, final Map<String, String> params,
                                          boolean isFmp, FDRequest.IExtendJson extendJson) {
        newPostRequest(url, tag, clazz, iFSResponse, params, null, isFmp, extendJson);
    }

    public static <T> void newPostRequest(final String url, final String tag, Class<T> clazz,
                                          final IFSResponse<T> iFSResponse, final Map<String, String> params, Map<String, String> requestHeaders,
                                          boolean isFmp, FDRequest.IExtendJson extendJson) {
        final long startTime = System.currentTimeMillis();
        // The anonymous subclass overrides getParams so Volley form-encodes params as the body;
        // null params leaves the body empty.
        FSRequest request = new FSRequest(Request.Method.POST, url, tag, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                long endTime = System.currentTimeMillis();
                Logger.i(TAG, "Post,onResponse:" + tag + "," + url + ", time:" + (endTime - startTime));
                onRequestResponse(response, iFSResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long endTime = System.currentTimeMillis();
                Logger.i(TAG, "Post,onErrorResponse:" + tag + "," + url + ", time:" + (endTime - startTime) + ", error:" + error.getClass().getName());
                onRequestErrorResponse(error, iFSResponse);
            }
        }, isFmp, extendJson) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // With one retry and the default multiplier of 1, the first attempt waits 60 000 ms and
        // the retry waits 60 000 + 60 000 × 1 = 120 000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // POST responses are never cached, whatever the caller wants.
        request.setShouldCache(false);
        request.setRequestHeaders(requestHeaders);
        FastDevApplication.getRequestQueue().add(request);
    }

    public static <T> void newUploadRequest(String uploadFilePath, final String tag, Class<T> clazz,
                                            final IFSResponse<T> iFSResponse,
                                            List<ParameterEntity> uploadParams) {
        // The upload defaults are no extra headers, isFmp false and no extendJson.
        newUploadRequest(uploadFilePath, tag, clazz, iFSResponse, uploadParams, null, false, null);
    }

    /**
     * 通用上传 (后台数据为String)
     *
     * @param uploadFilePath 上传地址路径
     * @param tag            tag
     * @param iFSResponse    回调
     * @param uploadParams   上传的参数列表 (包括文件/普通的key-value)
     */
    public static void uploadFileWithStringResponseRequest(String uploadFilePath, String tag,
                                                           List<ParameterEntity> uploadParams,
                                                           IFSResponse iFSResponse) {
        // The method references are bound when these lines run, so a null iFSResponse throws
        // NullPointerException immediately. The raw response reaches onSuccess without the
        // result-code handling, and a VolleyError reaches onException instead of onNetWorkError or
        // onServerError.
        Response.Listener listener = iFSResponse::onSuccess;
        Response.ErrorListener errorListener = iFSResponse::onException;

        MultipartStringRequest mRequest = new MultipartStringRequest(uploadFilePath, tag, null, listener, errorListener, uploadParams);
        mRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequest.setShouldCache(false);
        FastDevApplication.getRequestQueue().add(mRequest);
    }

    /**
     * 通用上传 (后台数据为JsonObj)
     *
     * @param uploadFilePath 上传地址路径
     * @param tag            tag
     * @param iFSResponse    回调
     * @param uploadParams   上传的参数列表 (包括文件/普通的key-value)
     */
    public static <T> void newUploadRequest(String uploadFilePath, final String tag, Class<T> clazz,
                                            final IFSResponse<T> iFSResponse,
                                            List<ParameterEntity> uploadParams, Map<String, String> requestHeaders,
                                            boolean isFmp, FDRequest.IExtendJson extendJson) {
        final long startTime = System.currentTimeMillis();

        // Unlike the string upload, these results go through onRequestResponse and
        // onRequestErrorResponse, so result codes and error types are handled as for GET and POST.
        FSRequest mRequest = new MultipartRequest(uploadFilePath, tag, clazz,
            new Response.Listener<T>() {
                @Override
                public void onResponse(T response) {
                    long endTime = System.currentTimeMillis();
                    Logger.i(TAG, "Upload,onResponse:" + tag + "," + uploadFilePath + ", time:" + (endTime - startTime));
                    onRequestResponse(response, iFSResponse);
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long endTime = System.currentTimeMillis();
                Logger.i(TAG, "Upload,onErrorResponse:" + tag + "," + uploadFilePath + ", time:" + (endTime - startTime) + ", error:" + error.getClass().getName());
                onRequestErrorResponse(error, iFSResponse);
            }
        }, uploadParams, isFmp, extendJson);

        mRequest.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequest.setShouldCache(false);
        // Null leaves the upload with only the headers FSRequest adds itself.
        mRequest.setRequestHeaders(requestHeaders);
        FastDevApplication.getRequestQueue().add(mRequest);
    }

    /**
     * 根据tag取消对应的请求
     *
     * @param tag
     */
    public static void cancelAll(String tag) {
        // Volley cancels every queued or running request whose tag equals this value. A cancelled
        // request calls neither listener, so its IFSResponse gets no callback.
        FastDevApplication.getRequestQueue().cancelAll(tag);

    }

}
