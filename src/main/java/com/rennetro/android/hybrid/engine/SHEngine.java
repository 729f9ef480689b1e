package com.rennetro.android.hybrid.engine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.rennetro.android.hybrid.WebViewFragment;
import com.rennetro.android.hybrid.engine.local.ResourceProxy;
import com.rennetro.android.hybrid.log.LogUtils;
import com.rennetro.android.hybrid.message.NativeToJsMessageNotifyInterface;
import com.rennetro.android.hybrid.message.NativeToJsMessageQueue;
import com.rennetro.android.hybrid.model.Header;
import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.plugin.SHPlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 * 每个fragment对应一个engine
 *
 * 考虑到多线程的问题
 * Note: Do not expose the View object outside the main thread.
 *
 * </pre>
 */
public class SHEngine {

    /**
     * fragment -engine-activity
     */
    private WebViewFragment containerFragment;

    /**
     * 消息队列
     */
    private NativeToJsMessageQueue queue;

    /**
     * fragemnt
     */
    private NativeToJsMessageNotifyInterface notifier;

    /**
     * activity
     */
    private Activity containerActivity;

    /**
     * 线程池
     */
    private ExecutorService threadPool;

    /**
     * 资源代理，用于获取资源数据
     */
    private ResourceProxy resourceProxy;

    /**
     * webview
     */
    private WebView webView;

    /**
     * fragment ui
     */
    private WebContainerUIInterface uiInterface;

    /**
     * judge engine status
     */
    private boolean isWorking = false;

    /**
     * save lifeCycle callbackId as prosess instance status
     */
    private String lifeCycleListenerCallbackId = null;

    /**
     * fragment startForResult resp to plugin
     * because one fragment only one plugin
     */
    private SHPlugin waitingPlugin;

    public SHEngine(WebViewFragment containerFragment, Activity containerActivity,
                    WebView webView, ResourceProxy resourceProxy) {
        this.containerFragment = containerFragment;
        this.queue = new NativeToJsMessageQueue();
        this.notifier = containerFragment;
        this.containerActivity = containerActivity;
        this.webView = webView;
        this.resourceProxy = resourceProxy;
        this.uiInterface = containerFragment;
        this.threadPool = Executors.newCachedThreadPool();
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public void startActivity(Intent intent) {
        containerActivity.startActivity(intent);
    }

    public void startActivityForResult(SHPlugin plugin, Intent intent, int requestCode) {
        waitingPlugin = plugin;
        containerFragment.startActivityForResult(intent, requestCode);
    }

    public Activity getActivity() {
        return containerActivity;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean responRet = false;
        if (waitingPlugin != null) {
            responRet = waitingPlugin.onActivityResult(requestCode, resultCode, intent);
        }
        waitingPlugin = null;
        return responRet;
    }

    /**
     * notify webViewFragment to consume queueMsg
     */
    private void onNativeToJsAvailable() {
        notifier.onNativeToJsAvailable();

    }

    /**
     * jsBridge sets status to true while it executes a js call and back to false afterwards;
     * messages added while working are returned with the call instead of notifying the fragment
     */
    public void updateEngineStatus(boolean status) {
        this.isWorking = status;
    }

    /**
     * add msg in queue
     */
    public void addMsg(JsMessage msg) {
        LogUtils.d(String.format("添加msg到消息队列,信息为 %s ", msg.toString()));
        queue.addMessage(msg);
        if (!isWorking && !queue.isEmpty()) {
            onNativeToJsAvailable();
        }
    }

    /**
     * poll all msg when finish plugin-exec && jsbridge retrieve
     *
     * @return msgStr
     */
    public String popAndEncodeMsg() {
        return queue.readMessages();
    }

    public ResourceProxy getResourceProxy() {
        return this.resourceProxy;
    }

    public void refreshHeader(Header header) {
        uiInterface.refreshHeader(header);
    }

    public void goBack() {
        containerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                containerFragment.goBack();
            }
        });
    }

    /**
     * plugin end activity
     */
    public void finishActivity() {
        this.getActivity().finish();
    }

    /**
     * lifeCycle listener functions
     */
    public void onResume() {
        if (lifeCycleListenerCallbackId != null) {
            this.addMsg(JsMessage.SuccessMessage(lifeCycleListenerCallbackId, "resume"));
        }
    }

    public void onPause() {
        if (lifeCycleListenerCallbackId != null) {
            this.addMsg(JsMessage.SuccessMessage(lifeCycleListenerCallbackId, "pause"));
        }
    }

    public void urlRedirect() {
        // lifeCycleListener need reapply
        lifeCycleListenerCallbackId = null;
    }

    public void setLifeCycleListenerCallbackId(String callbackId) {
        lifeCycleListenerCallbackId = callbackId;
    }

    public void runOnUiThread(Runnable runnable) {
        containerActivity.runOnUiThread(runnable);
    }
}
