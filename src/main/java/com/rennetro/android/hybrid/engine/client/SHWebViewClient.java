/*
 * Serves requests from local resources when SHResourceApi can resolve them, and otherwise lets
 * WebView fetch them. It reports load errors, redirects and page completion to the container UI.
 * An optional internal route can claim navigations first.
 */
package com.rennetro.android.hybrid.engine.client;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennetro.android.hybrid.engine.InternalRedirectInterface;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.engine.WebContainerUIInterface;
import com.rennetro.android.hybrid.engine.local.SHResourceApi;
import com.rennetro.android.hybrid.log.LogUtils;

public class SHWebViewClient extends WebViewClient {

    private SHEngine engine;
    private SHResourceApi resourceApi;
    private WebContainerUIInterface containerUi;
    private InternalRedirectInterface route;

    public SHWebViewClient(SHEngine engine, WebContainerUIInterface containerUi) {
        this.engine = engine;
        this.resourceApi = new SHResourceApi(this.engine);
        this.containerUi = containerUi;
    }

    /**
     * 本地资源转发
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        SHResourceApi.Result result = resourceApi.getResource(url);
        // A true status means a local resource was found. Its stream is always declared as UTF-8,
        // whatever the MIME type.
        if(result.status) {
            return new WebResourceResponse(result.mimeType,
                    "UTF-8",result.inputStream);
        } else {
            // The default returns null, so WebView loads the URL over the network itself.
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * 异常接管
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.d(String.format("on receive error %d", errorCode));
        containerUi.onReceivedError(failingUrl);
    }


    /**
     * 处理跳转事件，
     * 内部loading路由可在此拦截
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // route is null until setRoute is called. When jump returns true the navigation is
        // consumed and the UI is not told of a redirect.
        if (route != null) {
            if (route.jump(url)) {
                return true;
            }
        }
        LogUtils.d(String.format("overrideUrl %s ", url));
        // The UI hears of the redirect before WebView loads it. The default returns false, so
        // WebView follows the URL itself.
        containerUi.urlRedirect(url);
        return super.shouldOverrideUrlLoading(view, url);
    }


    /**
     * 设置内部路由，重设或者增加路由
     */
    public void setRoute(InternalRedirectInterface resetRoute) {
        // Replaces any earlier route; passing null turns interception off.
        this.route = resetRoute;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The UI is told before the base class handles completion.
        containerUi.onPageFinished();
        super.onPageFinished(view, url);
    }
}
