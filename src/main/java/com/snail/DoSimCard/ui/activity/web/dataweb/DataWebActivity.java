/*
 * Shows HTML content supplied by a presenter in a WebView. onCreate binds the views and configures
 * the WebView. It then builds a BaseDataWebPresenter chosen by the 'data_web_action_type' extra,
 * gives it a loading helper over the WebView and the loading layout, and asks it to load. The
 * IDataWebView methods setTitle and setData put the title and the HTML on screen. Links whose URL
 * ends in one of a few suffixes stay in the WebView, and others go to an external app. Back
 * presses step through WebView history before closing the screen.
 */
package com.snail.DoSimCard.ui.activity.web.dataweb;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.IViewBack;
import com.snail.DoSimCard.ui.activity.web.dataweb.presenter.BaseDataWebPresenter;
import com.snail.DoSimCard.ui.activity.web.dataweb.view.DataWebLoadingHelper;
import com.snail.DoSimCard.ui.activity.web.dataweb.view.IDataWebView;

public class DataWebActivity extends BaseActivity implements IDataWebView, IViewBack {

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.progressBar_layout)
    LinearLayout mLoadingLayout;


    private BaseDataWebPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_web);
        ButterKnife.bind(this);

        initUI();
        // init runs after initUI, so the WebView is already configured when the presenter receives
        // it and starts loading.
        init();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        String ua = mWebView.getSettings().getUserAgentString();//设置自定义的ua
        // Appends ' JXSAndroid' to the default user agent, and every request from this WebView
        // then carries it.
        mWebView.getSettings().setUserAgentString(ua + " JXSAndroid");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // A wide viewport combined with overview mode fits wide pages to the screen width when
        // they first load.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.endsWith(".html") || url.endsWith(".htm") || url
                        .endsWith(".net") || url.endsWith(".com") || url.endsWith(".cn")) {
                    view.loadUrl(url);
                } else {
                    openUrlWithBrower(url);
                }
                return true;
            }
        });
    }

    private void openUrlWithBrower(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A URL that no installed app can handle is only logged.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // The action type comes from the intent that the static startActivity methods build.
        mPresenter = BaseDataWebPresenter.producePresenter(this,getIntent().getStringExtra("data_web_action_type"));
        mPresenter.setLoadingHelper(new DataWebLoadingHelper(mWebView,mLoadingLayout));
        mPresenter.loadData();
    }

    @Override
    public void setTitle(String title) {
        setActionBarTitle(title);
    }

    @Override
    public void setData(String data) {
        // With a null base URL the HTML has no origin, so relative links inside it have nothing to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public DataWebActivity getActivity() {
        return this;
    }

    @Override
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    @Override
    public void goBack() {
        mWebView.goBack();
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages loaded in place before leaving the screen.
        if(mWebView.canGoBack()){
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * noticeInfoId and type are passed as extras; this class itself reads only the action type.
     */
    public static void startActivity(Context context,String noticeInfoId,String type,String actionType) {
        Intent intent = new Intent(context, DataWebActivity.class);
        intent.putExtra("notice_info_id",noticeInfoId);
        intent.putExtra("type",type);
        intent.putExtra("data_web_action_type",actionType);
        context.startActivity(intent);
    }

    /**
     * 不带主题的数据页
     * @param context
     * @param type
     * @param actionType
     */
    public static void startActivity(Context context,String type,String actionType) {
        // Same as the four-argument version but without a notice id, so that extra is absent from
        // the intent.
        Intent intent = new Intent(context, DataWebActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("data_web_action_type",actionType);
        context.startActivity(intent);
    }

}
