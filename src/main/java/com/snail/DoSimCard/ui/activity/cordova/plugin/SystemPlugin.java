/*
 * Completes the engine's system plugin by opening a requested URL in a fresh CordovaWVActivity,
 * built from the engine's current activity and launched through the engine.
 */
package com.snail.DoSimCard.ui.activity.cordova.plugin;

import android.content.Intent;

import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.plugin.AbsSystemPlugin;

public class SystemPlugin extends AbsSystemPlugin {
	public SystemPlugin(SHEngine engine) {
		super(engine);
	}

	@Override
	protected void openWithNewWebView(String url) {
		Intent intent = CordovaWVActivity.newIntent(engine.getActivity(), url);
		engine.startActivity(intent);
	}
}
