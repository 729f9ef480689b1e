/*
 * Connects the hybrid engine's account requests to the app. Logout and login requests both run the
 * app's logout routine. A token request answers the page with the cached user id, auth token and
 * app version code.
 */
package com.snail.DoSimCard.ui.activity.cordova.plugin;

import android.app.Activity;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.utils.AppVerUtils;
import com.snail.DoSimCard.utils.LogoutUtils;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.plugin.AbsAccountPlugin;

public class AccountPlugin extends AbsAccountPlugin {

	public AccountPlugin(SHEngine engine) {
		super(engine);
	}

	@Override
	protected void handleLogout(Activity ctx) {
		LogoutUtils.doLogout();
	}

	/**
	 * Runs the same logout routine as handleLogout; no separate login step happens here.
	 */
	@Override
	protected void handleLogin(Activity ctx) {
		LogoutUtils.doLogout();
	}

	@Override
	protected void handleToken(String callbackId) {
		UserCache userCache = UserCache.getInstance();
		// Builds a query-string reply such as userId=42&authToken=abc&appVer=7; String.format
		// writes a null value as the text null.
		String param = String
				.format("userId=%s&authToken=%s&appVer=%s", userCache.getUserId(), userCache.getToken(), AppVerUtils
						.getVerCode(DoSimCardApp.getContext()));
		JsMessage jsMessage = new JsMessage(callbackId, JsMessage.Status.SUCCESS, param);
		// Queues the reply for the page's callback id as a success message through the engine.
		engine.addMsg(jsMessage);
	}
}
