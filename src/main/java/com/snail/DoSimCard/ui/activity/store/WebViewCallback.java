/*
 * Shows a WebView's load progress on a progress bar and, when a title view is given, puts the page
 * title on that view.
 */
package com.snail.DoSimCard.ui.activity.store;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebViewCallback extends WebChromeClient {

    ProgressBar mProgressBar;
    TextView titleView;

    public WebViewCallback(ProgressBar prs, TextView v) {
        this.mProgressBar = prs;
        this.titleView = v;
    }

    /**
     * Without a title view, onReceivedTitle only calls the superclass.
     */
    public WebViewCallback(ProgressBar prs) {
        this.mProgressBar = prs;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Below 100 the bar is shown again only if it was GONE; an INVISIBLE bar stays hidden. It
        // is hidden once progress equals the bar's max, so with the default max of 100 a load at
        // 30, 80, 100 shows the bar and then hides it.
        if (newProgress < 100) {
            if (mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        mProgressBar.setProgress(newProgress);

        if (newProgress == mProgressBar.getMax()) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        if (titleView != null) {
            titleView.setText(s);
        }
    }
}
