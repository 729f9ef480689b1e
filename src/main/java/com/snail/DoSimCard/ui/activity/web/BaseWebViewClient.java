/*
 * Drives an IWebViewProgress from page start and finish events, and hands any link that is not
 * http or https to another app instead of loading it. After each page finishes it refreshes the
 * action bar title. Title filtering is shared with BaseWebChromeClient.getTitle, so both paths
 * blank the same host titles.
 */
package com.snail.DoSimCard.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.StringUtils;

public class BaseWebViewClient extends WebViewClient {

    protected IWebViewProgress mWebViewProgress;

    public BaseWebViewClient(IWebViewProgress webViewProgress) {
        this.mWebViewProgress = webViewProgress;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mWebViewProgress.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebViewProgress.hideProgress();
        postSetPageTitle(view);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.i(view.getContext().getClass().getName(), "url = " + url);
        // Returning true keeps the WebView from loading schemes it cannot show, such as tel:
        // links; http and https URLs fall through to the default behaviour.
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            onInvalidUrl(view.getContext(), url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * When StringUtils.isTel accepts the URL, only the text after its first four characters is
     * checked as a phone number; for example, 'tel:12345' checks '12345'. If that check fails,
     * nothing is opened. Any other URL goes straight to an ACTION_VIEW intent.
     */
    public static void onInvalidUrl(Context context, String url) {
        if (StringUtils.isTel(url)) {
            if (StringUtils.isPhoneNumberValid(url.substring(4, url.length()))) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(url)));
                } catch (Exception e) {
                    Logger.i(context.getClass().getName(), "exception,url = " + url, e);//防止crash
                }
                return;
            }
            return;
        }
        try {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(url)));
        } catch (Exception e) {
            Logger.i(context.getClass().getName(), "exception,url = " + url, e);//防止crash
        }
    }

    protected void postSetPageTitle(final WebView view) {
        // Runs 100 ms later on the view's thread and reads the title from the view at that moment
        // rather than from the load event; the context check is repeated then.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getContext() instanceof BaseActivity) {
                    String title = view.getTitle();
                    String titleTemp = BaseWebChromeClient.getTitle(title);
                    ((BaseActivity) view.getContext()).setActionBarTitle(titleTemp);
                }
            }
        }, 100);
    }

}
