/*
 * Loads the web payment page whose URL is cached in DataCache and watches its navigation for
 * success: any URL starting with the payment params' fontendurl opens the result page as paid. For
 * platform 2019 the cached order payment params JSON is turned into a URL-encoded query string and
 * appended to the pay URL, while other platforms load the URL as given. The last navigated URL is
 * kept in url so that onBack can still detect success when the user leaves the page.
 */
package com.cyrorel.cashier.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.utils.KeyBoardListener;
import com.cyrorel.cashier.utils.WebViewOption;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentWebViewFragment extends BaseFragment {

    private WebView webView;
    /**
     * Last URL passed to shouldOverrideUrlLoading, or null if no link has been followed yet.
     */
    private String url;

    @Override
    public int createLayoutId() {
        int layoutId = ResUtil.getLayoutId("snailcashier_activity_webview");
        return layoutId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window when the keyboard opens and keeps the keyboard hidden when the page
        // first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        KeyBoardListener.getInstance(getActivity()).init();

    }


    @Override
    protected void initView() {
        // The loading dialog stays up until onPageFinished dismisses it.
        showLoading();
        webView = (WebView) findViewById(ResUtil.getViewId("cyrorel_payment_webview"));
        new WebViewOption(webView);

        webView.setWebViewClient(new WebViewClient() {
            /**
             * 所有跳转的链接都在此方法中回调
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String rUrl) {
                // Returning true stops the WebView's default handling, so the link is loaded into
                // this same view by hand and then checked for the success prefix.
                url = rUrl;
                view.loadUrl(rUrl);
                //支付成功
                if (isOkUrl(rUrl)) paySuccess();
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String rUrl) {
                super.onPageFinished(view, rUrl);
                dismissLoading();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        //支付网页url
        String webPayUrl = DataCache.getInstance().webPayUrl;
        // Platform 2019 sends the order parameters as a query string; every other platform loads
        // the cached URL unchanged.
        if (DataCache.getInstance().getPaymentParams().platformid != 2019) {
            webView.loadUrl(webPayUrl);
        } else {
            String data = buildPostString(DataCache.getInstance().orderPaymentParams);
            webView.loadUrl(webPayUrl + "?" + data);
        }


    }

    private void paySuccess() {
        goToResultPage(1, "支付成功");
    }

    public void onBack() {

        //检测用户是否支付成功==用户点击了返回键但是支付成功
        if (isOkUrl(url)) {
            paySuccess();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            }

            finishPay(0, "user cancel");
        }

    }

    //判断链接
    private boolean isOkUrl(String rUrl) {

        if (DataCache.getInstance().isSandbox) {
            LogUtil.d("WebView", "URL=" + rUrl);
        }

        // A null URL, a null fontendurl or any exception while reading the params all count as not
        // paid.
        if (rUrl == null) {
            return false;
        }

        try {
            PaymentParams params = DataCache.getInstance().getPaymentParams();
            if (params.fontendurl != null && rUrl.startsWith(params.fontendurl)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /*
     * 构造post数据串
     * */

    private String buildPostString(String content) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // For {"a":"1","b":"x y"} the loop builds "a=1&b=x+y&" and the trailing "&" is then
            // removed; values are encoded as UTF-8, so a space becomes "+".
            JSONObject jsonObject = new JSONObject(content);
            Iterator<String> keys = jsonObject.keys();
            String key = null;
            String value = null;
            //拼接key=value&
            while (keys.hasNext()) {
                key = keys.next();
                value = jsonObject.getString(key);
                stringBuilder.append(key).append("=").append(URLEncoder.encode(value, "utf-8")).append("&");
            }
            //去掉结尾的&
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void getArgsBundle(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

}
