/*
 * Opens a web page in a full-screen activity. newIntent stores the URL under "web_url"; onCreate
 * reads it back and hands it, with the cookies WebViewCookieManager holds for that URL, to the
 * WebViewFragment declared in the layout.
 */
package com.snail.DoSimCard.ui.activity.cordova;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.WebViewCookieManager;
import com.rennetro.android.hybrid.WebViewFragment;

public class CordovaWVActivity extends FragmentActivity {

    private String mLaunchUrl;
    WebViewFragment mFragment;

    public static Intent newIntent(Context packageContext, String launchUrl) {
        Intent intent = new Intent(packageContext, CordovaWVActivity.class);
        intent.putExtra("web_url", launchUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cordova);
        mLaunchUrl = getIntent().getStringExtra("web_url");
        // The layout activity_cordova must declare a WebViewFragment with id web. Otherwise this
        // lookup returns null, and the loadUrl call that follows fails.
        mFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web);
        mFragment.loadUrl(mLaunchUrl, WebViewCookieManager.getInstance().getCookies(mLaunchUrl));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
