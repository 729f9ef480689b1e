/*
 * Dispatches system actions sent by the page by code: clipboard copy, dialing, device and network
 * info, back navigation, finishing the page, lifecycle registration and opening URLs. The two info
 * requests answer through the engine with a SUCCESS JsMessage under the given callback id; the
 * other actions send no reply. Opening a URL in a new WebView is left to subclasses. Dial and
 * clipboard payloads without the content key throw JSONException to the caller, while the two URL
 * actions log and return instead.
 */
package com.rennetro.android.hybrid.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;

import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.log.LogUtils;
import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.util.PhoneUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 容器系统方法集
 */

public abstract  class AbsSystemPlugin extends SHPlugin {

    public AbsSystemPlugin(SHEngine engine) {
        super(engine);
    }

    @Override
    public void exec(String action, String callbackId, String data) throws JSONException {
        switch (action) {
            case PluginConst.EXPORT_SYSTEM_COPY_TO_CLIP_BOARD:
                handleCopyClipBoard(data);
                break;
            case PluginConst.EXPORT_SYSTEM_TELEPHONE_CALL:
                handleTelephoneCall(data);
                break;
            case PluginConst.EXPORT_SYSTEM_GET_DEVICE_INFO:
                handleDeviceInfo(callbackId);
                break;
            case PluginConst.EXPORT_SYSTEM_GET_NETWORK_STATUS:
                handleNetWorkStatus(callbackId);
                break;
            case PluginConst.EXPORT_SYSTEM_GO_BACK:
                handleGoBack();
                break;
            case PluginConst.EXPORT_SYSTEM_FINISH_ACTIVITY:
                handleFinishActivity();
                break;
            case PluginConst.EXPORT_SYSTEM_LIFE_CYCLE_EVENT:
                handleRegisterLifeCycleEvent(callbackId);
                break;
            case PluginConst.EXPORT_SYSTEM_OPEN_URL_WITH_SYSTEM_BROWSER:
                handleOpenWithBrowser(data);
                break;
            case PluginConst.EXPORT_SYSTEM_OPEN_URL_WITH_NEW_WEBVIEW:
                handleOpenWithNewWebView(data);
                break;
        }
    }

    /**
     * 用新的webView打开url
     */
    private void handleOpenWithNewWebView(String data) {
        String url = getUrl(data);

        if (url == null) {
            return;
        }

        openWithNewWebView(url);
    }

    protected abstract void openWithNewWebView(String url);

    /**
     * Reads the url key from the payload; a missing key or malformed JSON is logged and yields
     * null, which both URL handlers treat as a no-op.
     */
    private String getUrl(String data) {
        String url = null;
        try {
            url = new JSONObject(data).getString("url");
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
        return url;
    }

    /**
     * 使用系统浏览器打开url
     */
    private void handleOpenWithBrowser(String data) {

        String url = getUrl(data);

        if (url == null) {
            return;
        }

        // Any failure launching the VIEW intent, such as no app handling the URI, is logged rather
        // than thrown back into exec.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            engine.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * 注册生命周期回调监听
     */
    private void handleRegisterLifeCycleEvent(String callbackId) {
        // Only hands the id to the engine; nothing is replied here.
        engine.setLifeCycleListenerCallbackId(callbackId);
    }

    /**
     * 结束当前页面
     */
    private void handleFinishActivity() {
        engine.finishActivity();
    }

    /**
     * 返回上一页面
     */
    private void handleGoBack() {
        engine.goBack();
    }

    /**
     * 获取当前网络状态
     */
    private void handleNetWorkStatus(String callbackId) {
        // The network type string from PhoneUtil becomes the result unchanged, sent under the
        // caller's id.
        String netType = PhoneUtil.getNetType(engine.getActivity());
        JsMessage msg = new JsMessage(callbackId, JsMessage.Status.SUCCESS, netType);
        engine.addMsg(msg);
    }

    /**
     * 获取设备信息
     */
    private void handleDeviceInfo(String callbackId) {
        String deviceInfo = PhoneUtil.getDeviceInfo(engine.getActivity());
        JsMessage msg = new JsMessage(callbackId, JsMessage.Status.SUCCESS, deviceInfo);
        engine.addMsg(msg);
    }

    /**
     * 拨打电话
     */
    private void handleTelephoneCall(String data) throws JSONException {
        // The payload is JSON whose content key holds the number, e.g. {"content":"12345"}.
        // Uri.fromParts builds tel:12345, and ACTION_DIAL opens the dialer with it filled in
        // without placing the call.
        JSONObject jo = new JSONObject(data);
        String phoneNumber = jo.getString(PluginConst.PLUGIN_METHOD_ARGUMENT_CONTENT);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        engine.startActivity(intent);
    }

    /**
     * 复制文本到剪切板
     */
    private void handleCopyClipBoard(String data) throws JSONException {
        // Uses the legacy android.text ClipboardManager, whose setText replaces the current
        // clipboard text. A missing content key throws JSONException before the clipboard is
        // touched.
        JSONObject jo = new JSONObject(data);
        String content = jo.getString(PluginConst.PLUGIN_METHOD_ARGUMENT_CONTENT);
        ClipboardManager clipBoard = (ClipboardManager) engine.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipBoard.setText(content);
    }

}
