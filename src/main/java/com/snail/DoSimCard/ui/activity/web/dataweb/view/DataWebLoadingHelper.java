/*
 * Extends the shared loading helper to switch between a WebView and the loading layout. Starting
 * hides the page and shows the loading layout, and ending does the reverse.
 */
package com.snail.DoSimCard.ui.activity.web.dataweb.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.snail.DoSimCard.ui.activity.LoadingHelper;

public class DataWebLoadingHelper extends LoadingHelper {

    private WebView mWebView;

    public DataWebLoadingHelper(WebView webView, ViewGroup loadingShadowLayout) {
        super(loadingShadowLayout);

        mWebView = webView;
    }


    @Override
    public void startLoading() {
        // These visibility changes run after the base call, so they are the last ones applied.
        super.startLoading();

        mWebView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void endLoading() {
        super.endLoading();

        mWebView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
    }
}
