/*
 * Passes load progress and page titles to the container UI and uses the JavaScript prompt channel
 * for the bridge handshake. A prompt carrying the framework's marker message is answered with a
 * newly generated bridge secret instead of being shown. Any other prompt gets the default WebView
 * handling.
 */
package com.rennetro.android.hybrid.engine.client;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennetro.android.hybrid.bridge.JsBridge;
import com.rennetro.android.hybrid.engine.WebContainerUIInterface;
import com.rennetro.android.hybrid.log.LogUtils;

/**
 * <pre>
 * 支持
 * 1. 进度条
 * 2. 获取标题
 * 3. 获得页面返回数据的bridge
 *
 * </pre>
 */
public class SHWebChromeClient extends WebChromeClient {

    private JsBridge bridge;
    private WebContainerUIInterface containerUi;

    public SHWebChromeClient(JsBridge bridge, WebContainerUIInterface containerUi) {
        this.bridge = bridge;
        this.containerUi = containerUi;
    }

    /**
     * here used to change progress
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress runs from 0 to 100 as WebView reports it.
        containerUi.onProgressChange(newProgress);
    }

    /**
     * change titile
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        containerUi.onReceivedTitle(title);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        if (message != null && message.equals("_renneTroNative")) {
            // Each marker prompt replaces the secret stored in JsBridge, so a secret the page
            // obtained earlier no longer passes verification. Returning true marks the prompt
            // handled, so no dialog appears.
            result.confirm(bridge.generateBridgeSecret());
            return true;
        } else {
            LogUtils.d("非框架内调用prompt方法，使用系统回调");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }


}
