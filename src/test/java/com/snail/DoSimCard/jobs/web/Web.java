package com.snail.DoSimCard.jobs.web;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.main.NavTab;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import standin.WebApi;

/** The ways to the web screens, as the app's callers open them. */
final class Web {
    /** The mall tab's page (URLs.MALL_URL). */
    static final String MALL = "https://dealer.example/purchase";

    private Web() {
    }

    /** The program's start, then 成为代理商 on the log-in screen: the web screen with the built-in plugins. */
    static Page joinUs() {
        Activity login = AppHost.start();
        login.findViewById(R.id.btn_agent).performClick();
        return new Page(AppHost.follow(), "https://agent.example/jxsplatform/joinus.html");
    }

    /** The log-in, then the main screen's mall tab: the H5 container without an action bar. */
    static Page mall() {
        MainActivityV2 main = AppHost.startLoggedIn();
        tab(main, NavTab.MALL);
        return new Page(main, MALL);
    }

    /** Taps a tab of the main screen's bottom bar. */
    static void tab(MainActivityV2 main, NavTab tab) {
        ViewGroup nav = main.findViewById(R.id.bottom_navigation);
        nav.getChildAt(tab.code()).performClick();
        AppHost.idle();
    }

    /** CordovaWVActivity.newIntent(ctx, url), as its callers start it. */
    static Page open(String url) {
        return new Page(AppHost.launch(CordovaWVActivity.newIntent(AppHost.app(), url)), url);
    }

    /** A fragment hosted in a plain activity, for containers no screen of the app hosts. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppHost.idle();
        return activity;
    }

    /** What the stand-in received under a kind of upload (WebApi.received). */
    static List<Map<String, String>> received(String kind) {
        return WebApi.received(AppHost.server().state(), kind);
    }

    static String uploadUrl(String kind) {
        return WebApi.uploadUrl(AppHost.server().state(), kind);
    }
}
