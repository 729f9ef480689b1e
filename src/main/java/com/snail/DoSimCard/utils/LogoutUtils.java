/*
 * Ends the user session. It clears the HttpCookie session, WebView cookies, the cached function
 * list, client config, stored preferences, push and city state, then returns to the login screen.
 * A static flag makes repeated invalid-login notices log out only once until the flag is reset.
 */
package com.snail.DoSimCard.utils;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.AppPushManager;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.manager.LocalCityManager;
import com.snail.DoSimCard.manager.WebViewCookieManager;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;

public class LogoutUtils {
    /**
     * Once true, onUserValidate does nothing; only setLogoutSuccess(false) re-arms it. doLogout
     * does not touch it.
     */
    private static boolean sLogoutSuccess;

    public static void onUserValidate(){
        if(sLogoutSuccess)return;

        sLogoutSuccess = true;
        ToastUtils.showShort(R.string.toast_login_invalid);
        doLogout();

    }

    public static void doLogout(){
        HttpCookie.getInstance().logout();
        WebViewCookieManager.getInstance().removeCookies();
        // Drops the in-memory function cache so the next feature check reads preferences afresh.
        LoginUtils.clearFunction();
        ClientConfigManager.getInstance().clear();
        PreferencesUtils.clearInfos(DoSimCardApp.getContext());
        AppPushManager.getInstance().logout();
        LocalCityManager.getInstance().logout();
        LoginActivity.backLoginActivity(DoSimCardApp.getContext());
    }

    public static void setLogoutSuccess(boolean logoutSuccess) {
        sLogoutSuccess = logoutSuccess;
    }
}
