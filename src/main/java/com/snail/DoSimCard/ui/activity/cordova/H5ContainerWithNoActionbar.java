/*
 * A variant of NewH5ContainerFragment that differs only in its SHConfig. It passes false as the
 * second constructor flag where the base passes true, and takes the third flag (pull-to-refresh)
 * from the fragment arguments. The same three plugins are registered under the same names. Loading
 * the start URL and injecting the JS bridge are inherited unchanged.
 */
package com.snail.DoSimCard.ui.activity.cordova;

import android.os.Bundle;

import com.snail.DoSimCard.ui.activity.cordova.plugin.AccountPlugin;
import com.snail.DoSimCard.ui.activity.cordova.plugin.AuctionPlayerPlugin;
import com.snail.DoSimCard.ui.activity.cordova.plugin.SystemPlugin;
import com.rennetro.android.hybrid.config.SHConfig;

public class H5ContainerWithNoActionbar extends NewH5ContainerFragment {
    /**
     * Stores the start URL and pull-to-refresh choice as arguments, so both survive fragment
     * re-creation. The base onCreate reads AUTO_LOAD_URL, and initConfig reads
     * SUPPORT_PULL_TO_REFRESH.
     */
    public static H5ContainerWithNoActionbar newInstance(String launchUrl,boolean supportPullToRefresh) {
        Bundle arg = new Bundle();
        H5ContainerWithNoActionbar fragment = new H5ContainerWithNoActionbar();
        arg.putString(AUTO_LOAD_URL, launchUrl);
        arg.putBoolean(SUPPORT_PULL_TO_REFRESH,supportPullToRefresh);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Same as the two-argument factory with supportPullToRefresh fixed to false.
     */
    public static H5ContainerWithNoActionbar newInstance(String launchUrl) {
        Bundle arg = new Bundle();
        H5ContainerWithNoActionbar fragment = new H5ContainerWithNoActionbar();
        arg.putString(AUTO_LOAD_URL, launchUrl);
        arg.putBoolean(SUPPORT_PULL_TO_REFRESH, false);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected SHConfig initConfig() {
        boolean supportPullToRefresh = false;
        // Arguments are null when the fragment was built without a factory; pull-to-refresh then
        // stays off.
        if (getArguments() != null) {
            supportPullToRefresh = getArguments().getBoolean(SUPPORT_PULL_TO_REFRESH, false);
        }
        SHConfig config = new SHConfig<>("",false,supportPullToRefresh);
        config.addPluginMap("system", SystemPlugin.class);
        config.addPluginMap("account", AccountPlugin.class);
        config.addPluginMap("auctionplayer", AuctionPlayerPlugin.class);
        return config;
    }
}
