/*
 * A WebView fragment that loads an optional start URL with its stored cookies once the view
 * exists. It configures the system, account and auctionplayer plugins, and installs a MianJiaJSApi
 * bridge under the name "FreeStoreInterface". The bridge sends script strings back through
 * onJsExecuted, which evaluates them in the page. The fragment also listens on EventBus and
 * reloads the page whenever a BalanceCashModel is posted. It registers in onCreate, and onDestroy
 * unregisters both itself and the bridge.
 */
package com.snail.DoSimCard.ui.activity.cordova;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.snail.DoSimCard.bean.fsreponse.BalanceCashModel;
import com.snail.DoSimCard.manager.WebViewCookieManager;
import com.snail.DoSimCard.ui.activity.cordova.plugin.AccountPlugin;
import com.snail.DoSimCard.ui.activity.cordova.plugin.AuctionPlayerPlugin;
import com.snail.DoSimCard.ui.activity.cordova.plugin.SystemPlugin;
import com.rennetro.android.hybrid.WebViewFragment;
import com.rennetro.android.hybrid.config.SHConfig;
import com.rennetro.android.hybrid.engine.InternalRedirectInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版H5容器
 */

public class NewH5ContainerFragment extends WebViewFragment implements MianJiaJSApi.JSApiCallback {

    private static final String TAG = "MianJiaJsCallback";

    protected static final String AUTO_LOAD_URL = "auto_load_url";
    protected static final String SUPPORT_PULL_TO_REFRESH = "support_pull_to_refresh";

    protected String autoLoadUrl;

    private MianJiaJSApi mianJiaJSApi;

    /**
     * Created without arguments, so autoLoadUrl stays null and onViewCreated loads nothing.
     */
    public static NewH5ContainerFragment newInstance() {
        NewH5ContainerFragment fragment = new NewH5ContainerFragment();
        return fragment;
    }

    public static NewH5ContainerFragment newInstance(String launchUrl) {
        Bundle arg = new Bundle();
        NewH5ContainerFragment fragment = new NewH5ContainerFragment();
        arg.putString(AUTO_LOAD_URL, launchUrl);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            autoLoadUrl = getArguments().getString(AUTO_LOAD_URL);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load waits until the view exists, because the WebView is only available after the
        // superclass creates it.
        if (!TextUtils.isEmpty(autoLoadUrl)) {
            loadUrl(autoLoadUrl, WebViewCookieManager.getInstance().getCookies(autoLoadUrl));
        }
    }

    @Override
    protected SHConfig initConfig() {
        SHConfig config = new SHConfig<>("", true, false);
        config.addPluginMap("system", SystemPlugin.class);
        config.addPluginMap("account", AccountPlugin.class);
        config.addPluginMap("auctionplayer", AuctionPlayerPlugin.class);
        return config;
    }

    @Override
    protected void injectAdditionalJSApi(WebView webView) {
        super.injectAdditionalJSApi(webView);
        // The bridge receives this fragment both as its callback and as its host, and takes its
        // activity from it, so it is built only while the fragment is attached.
        mianJiaJSApi = new MianJiaJSApi(this, this);
        webView.addJavascriptInterface(mianJiaJSApi, "FreeStoreInterface");
        // Registers the bridge to receive activity results, which it routes to the face worker or
        // the SIM scan handler.
        setCallback(mianJiaJSApi);
    }

    @Override
    protected InternalRedirectInterface getRouter() {
        return super.getRouter();
    }

    @Override
    public void onJsExecuted(String jsMethod) {
        Log.d(TAG, jsMethod);
        // The strings arrive already prefixed, and can come both from script-bridge calls and from
        // EventBus handlers.
        evaluateJavascript(jsMethod);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The bridge's EventBus subscription is removed before the reference is dropped; the field
        // is set only in injectAdditionalJSApi.
        mianJiaJSApi.cleanUp();
        mianJiaJSApi = null;
        super.onDestroy();
    }

    /**
     * Runs on the main thread, as required for touching the WebView; any posted BalanceCashModel
     * reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceCash(BalanceCashModel balanceCashModel) {
        reloadUrl(null);
    }
}
