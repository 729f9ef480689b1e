/*
 * Forwards WebView load progress to an IWebViewProgress. It also copies each received page title
 * into the hosting BaseActivity's action bar, after blanking titles that contain either of two
 * site host strings.
 */
package com.snail.DoSimCard.ui.activity.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.snail.DoSimCard.ui.activity.BaseActivity;

public class BaseWebChromeClient extends WebChromeClient {

    protected IWebViewProgress mWebViewProgress;

    public BaseWebChromeClient(IWebViewProgress webViewProgress) {
        this.mWebViewProgress = webViewProgress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mWebViewProgress.setLoadingProgress(newProgress);
        // Progress runs from 0 to 100, and only the final value hides the indicator, so a value
        // such as 80 just updates it.
        if (newProgress == 100) {
            mWebViewProgress.hideProgress();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (view.getContext() instanceof BaseActivity) {
            String titleTemp = getTitle(title);
            ((BaseActivity) view.getContext()).setActionBarTitle(titleTemp);
        }
    }


    /**
     * Null becomes an empty string, so callers never get null back.
     */
    public static String getTitle(String title) {
        String titleTemp = title == null ? "" : title;
        //标题为站点地址时不显示
        if (titleTemp.contains("portal.vendor.example") || titleTemp.contains("agent.vendor.example")) {
            titleTemp = "";
        }
        return titleTemp;
    }
}
