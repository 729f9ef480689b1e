/*
 * Lets the page's JavaScript call into native code through two bridge methods. Both log the call
 * and hand it to JsBridge, which checks the secret and returns queued messages encoded as a
 * string. exec runs a plugin and returns what it queued. retrieve drains messages queued between
 * calls.
 */
package com.rennetro.android.hybrid.bridge;

import android.webkit.JavascriptInterface;

import com.rennetro.android.hybrid.log.LogUtils;

import org.json.JSONException;

/**
 * <pre>
 * 和内核直接交互，暴露结构，由Webview的bridge支持进行调用
 * js部分封装了调用过程
 *
 *
 * </pre>
 */
public class ExposedJsApi {

    private JsBridge bridge;

    public ExposedJsApi(JsBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Piped (and typically queued) execution.
     */
    @JavascriptInterface
    public String exec(final String bridgeSecret, final String service,
                       final String action, final String callbackId,
                       final String arguments) throws JSONException,
            IllegalAccessException {
        LogUtils.d(String.format("call exec service:%s ,action:%s ,callbackId:%s ,arguments: %s ",
                service, action, callbackId, arguments));
        // Yields null when the secret does not match the one JsBridge last generated; otherwise
        // the messages queued while the plugin ran.
        return bridge.jsExec(bridgeSecret, service, action, callbackId,
                arguments);
    }

    /**
     * Retrieve the queued native messages that need to be sent to JS.
     */
    @JavascriptInterface
    public String retrieve(String bridgeSecret)
            throws IllegalAccessException {
        LogUtils.d("读取队列中的msg");
        // Pulls messages added while the engine was idle, which the fragment was notified about.
        return bridge.jsRetrieveJsMessages(bridgeSecret);
    }

}
