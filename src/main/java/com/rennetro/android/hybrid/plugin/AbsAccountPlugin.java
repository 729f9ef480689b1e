/*
 * Routes account actions from the page to subclass hooks. Login and logout receive the engine's
 * activity, while a token request receives the callback id so the subclass can reply through the
 * engine. Unknown action codes are ignored.
 */
package com.rennetro.android.hybrid.plugin;

import android.app.Activity;

import com.rennetro.android.hybrid.engine.SHEngine;

import org.json.JSONException;

/**
 * 公开账号操作接口
 */

public abstract class AbsAccountPlugin extends SHPlugin {

	public AbsAccountPlugin(SHEngine engine) {
		super(engine);
	}
	
	@Override
	public void exec(String action, String callbackId, String data)
			throws JSONException {
		switch (action) {
		case PluginConst.EXPORT_ACCOUNT_LOGIN:
			handleLogin(engine.getActivity());
			break;
		case PluginConst.EXPORT_ACCOUNT_LOGOUT:
			handleLogout(engine.getActivity());
			break;
		case PluginConst.EXPORT_ACCOUNT_TOKEN:
			handleToken(callbackId);
			break;
		}
	}
	
	protected abstract void handleLogin(Activity activity);
	protected abstract void handleLogout(Activity activity);
	protected abstract void handleToken(String callbackId);
	
}
