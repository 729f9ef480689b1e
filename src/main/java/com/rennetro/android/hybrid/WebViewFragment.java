/*
 * Hosts a web page inside a fragment with pull-to-refresh, a progress bar, a header and an error
 * view, and wires it to a native engine, plugin manager and JavaScript bridge. onCreate fixes the
 * config, onCreateView inflates the layout and takes the WebView, and onViewCreated builds the
 * engine and bridge before the settings, injection, header and pull-to-refresh that depend on
 * them. The engine and clients report back through the WebContainerUIInterface callbacks
 * (progress, title, error, redirect, finish, back) and onNativeToJsAvailable. loadUrl and
 * reloadUrl share one path: optional cookie sync, a status reset that updates mUrl, the header and
 * the engine, then the load.
 */
package com.rennetro.android.hybrid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennetro.android.hybrid.bridge.ExposedJsApi;
import com.rennetro.android.hybrid.bridge.JsBridge;
import com.rennetro.android.hybrid.config.SHConfig;
import com.rennetro.android.hybrid.engine.Cookie;
import com.rennetro.android.hybrid.engine.InternalRedirectInterface;
import com.rennetro.android.hybrid.engine.PluginManager;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.engine.WebContainerUIInterface;
import com.rennetro.android.hybrid.engine.client.SHWebChromeClient;
import com.rennetro.android.hybrid.engine.client.SHWebViewClient;
import com.rennetro.android.hybrid.engine.local.Local;
import com.rennetro.android.hybrid.engine.local.LocalConfig;
import com.rennetro.android.hybrid.engine.local.ResourceProxy;
import com.rennetro.android.hybrid.log.LogUtils;
import com.rennetro.android.hybrid.message.NativeToJsMessageNotifyInterface;
import com.rennetro.android.hybrid.model.Header;
import com.rennetro.android.hybrid.widget.header.HeaderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class WebViewFragment extends Fragment implements NativeToJsMessageNotifyInterface, WebContainerUIInterface, HeaderView.EventListener {
    // debug 标志,默认开启.
    public static boolean DEBUG_JS_BRIDGE = true;
    /**
     * 用于hybrid业务日志调试
     */
    private static String LOG_TAG = "SHWebLog";
    private PluginManager pm;
    private PtrClassicFrameLayout mWebContainer;
    private ProgressBar mProgressBar;
    private TextView mRefreshButton;
    private JsBridge bridge;
    private SHEngine engine;
    private WebView mWebView;
    /**
     * Set true when the view is inflated and false in onDestroyView, so it tracks whether the
     * fragment currently has a view.
     */
    private boolean mIsWebViewAvailable;
    /**
     * Last URL passed to loadUrl, a redirect, an error or a reload; loadUrl loads from this field
     * after the reset stores it.
     */
    private String mUrl;
    private HeaderView mHeader;
    /**
     * Receives activity results that the engine does not consume.
     */
    private Callback callback;
    /**
     * Used twice: as the name of the injected JavaScript object and as a marker appended to the
     * user agent string.
     */
    public static final String USER_AGENT = "_renneTroNative";
    protected ResourceProxy resourceProxy;

    protected SHConfig config;

    /**
     * 初始化一些配置信息，返回null时使用默认配置
     * @return
     */
    protected SHConfig initConfig(){
       return null;
    }

    /**
     * 注入额外的JS接口
     * @param webView
     */
     protected void injectAdditionalJSApi(WebView webView) {

    }

    public void onCreate(final Bundle savedInstanceState){
        // Runs before super.onCreate so config is never null once any later lifecycle step reads
        // it; a null from initConfig falls back to a default SHConfig labelled "SH".
        config = initConfig();
        if(config==null) {
            config = new SHConfig("SH");
        }
        super.onCreate(savedInstanceState);
    }

    public WebViewFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A re-created view inflates a fresh WebView, so any earlier instance is destroyed first
        // rather than left alive.
        if(mWebView!=null){
            mWebView.destroy();
        }
        View view = inflater.inflate(R.layout.fragment_webview,container,false);
        mWebContainer = (PtrClassicFrameLayout) view.findViewById(R.id.web_container);
        mProgressBar = (ProgressBar) view.findViewById(R.id.webview_progress_bar);
        mRefreshButton = (TextView) view.findViewById(R.id.error);
        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error text works as a retry button: it reloads the current page without
                // syncing cookies.
                reloadUrl(null);
            }
        });
        mWebView = (WebView) view.findViewById(R.id.web_view);
        // 调试工具，android大于4.4后可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DEBUG_JS_BRIDGE) {
            // This switch is static and applies to every WebView in the process, not just this
            // one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mIsWebViewAvailable = true;
        initWindowFeatures();
        return view;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The engine gets the result first; when it returns true the result counts as consumed and
        // the callback is not told.
        if(engine.onActivityResult(requestCode,resultCode,intent)) {
            return;
        }
        if(callback!=null) {
            callback.handleActivityResult(requestCode,resultCode,intent);
        }
    }

    public interface Callback {
        public void handleActivityResult(int requestCode, int resultCode, Intent intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Order matters: settings, injection and header all use the engine or bridge, and the
        // engine needs mWebView from onCreateView.
        initEngine();
        initWebViewSetting();
        injectApi();
        initHeader(view);
        initPullToRefresh();
    }

    private void initPullToRefresh(){
        mWebContainer.setLastUpdateTimeRelateObject(this);
        mWebContainer.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Pull-down is allowed only when the config enables it and the WebView itself (not
                // the passed content view) is scrolled to its top.
                return config.isSupportPullToRefresh() && PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mWebView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The refresh header is collapsed again in onPageFinished via refreshComplete.
                reloadUrl(null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        engine.onResume();
    }

    @Override
    public void onPause() {
        // The engine is paused before the fragment's own pause, mirroring onResume where it
        // resumes after.
        engine.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Plugins are torn down first; the WebView is then destroyed and nulled so the null checks
        // in evaluateJavascript, loadUrl and reloadUrl skip it.
        if(pm!=null) {
            pm.destroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化header 如需定制header处理，需要处理
     * @param view
     */
    private void initHeader(View view){
        mHeader = new HeaderView(view.findViewById(R.id.header),engine,this, config.hasHeader());
    }

    /**
     * 初始化WindowFeatures，当前为空实现
     */
    private void initWindowFeatures(){
    }

    private void finishParent()
    {
        getActivity().finish();
    }

    private void syncCookies(final List<Cookie> cookies) {
        // createInstance must precede getInstance. Each cookie is written to its domain as
        // "key=value", e.g. key sid and value 1 give "sid=1"; sync then pushes them to storage.
        CookieSyncManager.createInstance(engine.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            cookieManager.setCookie(cookie.domain, String.format("%s=%s", cookie.key, cookie.value));
        }
        CookieSyncManager.getInstance().sync();
    }

    private void resetWebViewStatus(String url) {
        // Clears the network-unavailable state, records the URL, resets the header, informs the
        // engine and hides the error view, in that order.
        mWebView.setNetworkAvailable(true);
        mUrl = url;
        mHeader.resetHeader();
        engine.urlRedirect();
        showContent();
    }

    private void initEngine() {
        Application application = getActivity().getApplication();
        // The resource proxy gets the configured hosts map plus the local resource store, and is
        // handed to the engine.
        resourceProxy = new ResourceProxy(LocalConfig.getInstance(application).getHostsMap(), Local.getInstance(application));
        engine = new SHEngine(this, getActivity(), mWebView, resourceProxy);
        pm = new PluginManager(engine, config.getPluginMap());
        // Plugins are keyed by the config's plugin map; the bridge routes calls from page
        // JavaScript to these plugins through the engine.
        bridge = new JsBridge(pm, engine);
    }

    @SuppressLint("JavascriptInterface")
    private void injectApi() {
        // Page JavaScript reaches the bridge through a global object named USER_AGENT; subclasses
        // may add more objects through injectAdditionalJSApi.
        mWebView.addJavascriptInterface(new ExposedJsApi(bridge), USER_AGENT);
        injectAdditionalJSApi(mWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Suffixes are appended with no separator: default agent, then USER_AGENT, then the
        // config's extra text.
        settings.setUserAgentString(settings.getUserAgentString() +
                USER_AGENT + config.getAppendUserAgent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebChromeClient(new SHWebChromeClient(bridge, this));
        SHWebViewClient client = new SHWebViewClient(engine, this);
        // The router comes from getRouter, which returns null unless a subclass overrides it.
        client.setRoute(getRouter());
        mWebView.setWebViewClient(client);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 禁止file URL下的脚本访问任意来源
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    protected InternalRedirectInterface getRouter() {
        return null;
    }

    @Override
    public void onNativeToJsAvailable() {
        // Calls a global function in the page; the "javascript:" prefix lets the same string work
        // with loadUrl on older versions.
        evaluateJavascript("javascript:_onRenneTroNative()");
    }

    @SuppressLint("NewApi")
    protected void evaluateJavascript(final String jsMsg)
    {
        // WebView calls must run on the UI thread, and this can be reached from bridge callbacks;
        // the null check covers a WebView already destroyed in onDestroy.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 需要低于android 4.4 的webview在考虑其他解决方案
                        mWebView.evaluateJavascript(jsMsg, null);
                    } else {
                        mWebView.loadUrl(jsMsg);
                    }
                }
            }
        });
    }

    protected WebView getWebView() {
        return mWebView;
    }

    private void startLoadingUI() {
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void stopLoadingUI() {
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChange(int newProgress) {
        updateProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(String title) {
        mHeader.refreshTitle(title);
    }

    private void updateProgress(int progress) {
        // Update the progress bar's internal state and its UI representation
        if (progress < 100 && mProgressBar.getVisibility() == ProgressBar.GONE) {
            mProgressBar.setVisibility(ProgressBar.VISIBLE);
        }
        mProgressBar.setProgress(progress);
        if (progress == mProgressBar.getMax()) {
            stopLoadingUI();
        }
    }

    @Override
    public void onReceivedError(String url) {
        // Stores the failed URL and swaps the page container for the retry text.
        mUrl = url;
        showErrorView();
    }

    @Override
    public void refreshHeader(final Header header) {
        // Header updates can arrive off the UI thread, so they are posted there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHeader.refreshHeader(header);
            }
        });
    }

    @Override
    public void urlRedirect(String url) {
        resetWebViewStatus(url);
    }

    @Override
    public void onPageFinished() {
        // The refresh header is collapsed only when pull-to-refresh is enabled.
        if(config.isSupportPullToRefresh()) {
            mWebContainer.refreshComplete();
        }
    }

    private void showErrorView() {
        mWebContainer.setVisibility(View.GONE);
        mRefreshButton.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        mWebContainer.setVisibility(View.VISIBLE);
        mRefreshButton.setVisibility(View.GONE);
    }

    public void loadUrl(String url, List<Cookie> cookies) {
        if(mWebView==null) {
            LogUtils.e("webview 未初始化成功");
            return;
        }
        // Cookies are synced before loading so the first request carries them; null skips the
        // sync.
        if (cookies != null) {
            syncCookies(cookies);
        }
        resetWebViewStatus(url);
        startLoadingUI();
        mWebView.loadUrl(mUrl);
    }

    public void reloadUrl(List<Cookie> cookies) {
        if(mWebView==null) {
            LogUtils.e("webview 未初始化成功");
            return;
        }
        if (cookies != null) {
            syncCookies(cookies);
        }
        // Uses the WebView's current URL, not mUrl, so a reload repeats whatever page is showing.
        resetWebViewStatus(mWebView.getUrl());
        startLoadingUI();
        mWebView.reload();
    }

    @Override
    public void finish() {
        finishParent();
    }

    @Override
    public void goBack() {
        if (mWebView.canGoBack()) {
            // After stepping back the header is reset with the entry's original URL and a close
            // button is shown; with no history the hosting activity is finished.
            mWebView.goBack();
            resetWebViewStatus(mWebView.getOriginalUrl());
            mHeader.showCloseButton();
        } else {
            finishParent();
        }
    }

    public void clearView() {
        // Goes through loadUrl so state, header and progress bar reset as for any other page.
        loadUrl("about:blank", null);
    }
}
