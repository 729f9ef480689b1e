/*
 * Writes the content string of a debug-log action to the debug log. Other action codes are
 * ignored, and no reply is sent. A payload without the content key throws JSONException to the
 * caller.
 */
package com.rennetro.android.hybrid.plugin;

import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调试日志输出插件
 */

public class LogPlugin extends SHPlugin {

	public LogPlugin(SHEngine engine) {
		super(engine);
	}

	@Override
	public void exec(String action, String callbackId, String data)
			throws JSONException {
		switch (action) {
		case PluginConst.EXPORT_LOG_DEBUG:
			handleDebugLog(data);
			break;
		}
	}

	private void handleDebugLog(String data) throws JSONException {
		JSONObject jsonObject = new JSONObject(data);
		String content = jsonObject
				.getString(PluginConst.PLUGIN_METHOD_ARGUMENT_CONTENT);
		LogUtils.d(content);
	}
}
