/*
 * Pushes five session values into the WebView cookie store and builds matching Cookie objects for
 * a hybrid engine. Both syncCookie and getCookies read the values from HttpCookie and LoginUtils.
 * Both attach them to the host parsed from the given URL, with a fixed Domain attribute and
 * Path=/. The constructor creates the CookieSyncManager that the pre-21 branches rely on.
 */
package com.snail.DoSimCard.manager;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.LoginUtils;
import com.rennetro.android.hybrid.engine.Cookie;

import java.util.ArrayList;
import java.util.List;

public class WebViewCookieManager {
    private static final String TAG = WebViewCookieManager.class.getCanonicalName();

    private static volatile WebViewCookieManager ourInstance;
    private String CK_AGENT_USER_ID_KEY = "nsh_agent_user_id";// Cookie 玩家用户ID
    private String CK_AGENT_USER_IDENTITY_KEY = "nsh_agent_user_identity"; // Cookie 玩家用户token
    private String CK_AGENT_USER_SOURCE = "nsh_agent_user_source";// Cookie 玩家用户source
    private String CK_USER_FUNCTION = "nsh_user_function";// Cookie 玩家用户function
    private String CK_AGENT_ACCOUNT = "nsh_agent_account";
    private String DOMAIN_KEY = "Domain";
    /**
     * The leading dot in the Domain attribute lets the cookies apply to that domain and its
     * subdomains, whatever host the URL argument names.
     */
    private String DOMAIN_VALUE = ".vendor.example";

    public static WebViewCookieManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new WebViewCookieManager();
        }
        return ourInstance;
    }

    /**
     * CookieSyncManager.createInstance must run before CookieSyncManager.getInstance, which the
     * pre-21 branches of syncCookie and removeCookies call.
     */
    private WebViewCookieManager() {
        init();
    }

    public void init() {
        CookieSyncManager.createInstance(DoSimCardApp.getContext());
    }

    public void syncCookie(String url) {
        // A URL without a host gives null here, and that null becomes the URL handed to setCookie.
        final String domainUrl = Uri.parse(url).getHost();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // 保存用户ID,token
        String userIdStr = CK_AGENT_USER_ID_KEY + "=" + HttpCookie.getInstance().getmDlsId() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/";
        // Each string has the form name=value;Domain=.vendor.example;Path=/. For example, an
        // identity of abc becomes nsh_agent_user_identity=abc;Domain=.vendor.example;Path=/, and a
        // null value is concatenated as the text null.
        String identityStr = CK_AGENT_USER_IDENTITY_KEY + "=" + HttpCookie.getInstance().getmDlsIdentity() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/";
        String userSourceStr = CK_AGENT_USER_SOURCE + "=" + HttpCookie.getInstance().getmDlsSource() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/";
        String userFunction = CK_USER_FUNCTION + "=" + LoginUtils.getFunction() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/";
        String agentAccount = CK_AGENT_ACCOUNT + "=" + HttpCookie.getInstance().getmAgentAccount() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/";
        cookieManager.setCookie(domainUrl, userIdStr);
        cookieManager.setCookie(domainUrl, identityStr);
        cookieManager.setCookie(domainUrl, userSourceStr);
        cookieManager.setCookie(domainUrl, userFunction);
        cookieManager.setCookie(domainUrl, agentAccount);
        // Below API 21, cookies are persisted through CookieSyncManager.sync; from 21 on,
        // CookieManager.flush does the same job.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    public void removeCookies() {
        if (Build.VERSION.SDK_INT < 21) {
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } else {
            // removeAllCookies runs asynchronously and clears every WebView cookie, not only the
            // five set here. The callback just logs whether any were removed.
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    Logger.i(TAG, "removeCookies.onReceiveValue.value = " + value);
                }
            });
            CookieManager.getInstance().flush();
        }

    }

    public List<Cookie> getCookies(String url) {
        final String domainUrl = Uri.parse(url).getHost();

        // Builds the same five name/value pairs as syncCookie, in a fixed order. The Domain and
        // Path attributes are carried inside each value string rather than set separately.
        List<Cookie> cookieList = new ArrayList<>();
        // 保存用户ID,token
        Cookie cookie1 = new Cookie(domainUrl, CK_AGENT_USER_ID_KEY, HttpCookie.getInstance().getmDlsId() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/");
        Cookie cookie2 = new Cookie(domainUrl, CK_AGENT_USER_IDENTITY_KEY, HttpCookie.getInstance().getmDlsIdentity() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/");
        Cookie cookie3 = new Cookie(domainUrl, CK_AGENT_USER_SOURCE, HttpCookie.getInstance().getmDlsSource() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/");
        Cookie cookie4 = new Cookie(domainUrl, CK_USER_FUNCTION, LoginUtils.getFunction() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/");
        Cookie cookie5 = new Cookie(domainUrl, CK_AGENT_ACCOUNT, HttpCookie.getInstance().getmAgentAccount() + ";"+DOMAIN_KEY+"="+DOMAIN_VALUE+";Path=/");

        cookieList.add(cookie1);
        cookieList.add(cookie2);
        cookieList.add(cookie3);
        cookieList.add(cookie4);
        cookieList.add(cookie5);
        return cookieList;
    }

}
