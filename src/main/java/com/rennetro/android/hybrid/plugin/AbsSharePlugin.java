/*
 * Decodes a share request, downloads its icon first when one is given, then hands the fields to
 * the subclass on the UI thread. With an iconUrl, the download and dispatch run on the engine's
 * thread pool, so exec returns before sharing starts. Without one, dispatch happens on the calling
 * thread and is then posted to the UI thread. A failed download is only logged, and sharing still
 * proceeds with iconLocalPath left null.
 */
package com.rennetro.android.hybrid.plugin;

import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.log.LogUtils;
import com.rennetro.android.hybrid.model.ShareContent;
import com.rennetro.android.hybrid.util.FileUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

/**
 * 分享接口
 */

public abstract class AbsSharePlugin extends SHPlugin {

	/**
	 * Folder under the app's external cache where downloaded share icons are written.
	 */
	private String mSharePath;

	public AbsSharePlugin(SHEngine engine) {
		super(engine);
		mSharePath = engine.getActivity().getApplication().getExternalCacheDir()+ File.separator+"share";
	}

	@Override
	public void exec(final String action, final String callbackId, String data)
			throws JSONException {
		final ShareContent content = ShareContent.jsonCovertUtil(data);
		if (content.iconUrl != null) {    // 分享内容携带IconUrl
			engine.getThreadPool().execute(new Runnable() {// 下载url中的图片
				@Override
				public void run() {
					try {
						// The current time in milliseconds is the file name, giving each download
						// its own name per millisecond.
						content.iconLocalPath = FileUtil.fileDownload(mSharePath,
								content.iconUrl, String.valueOf(System.currentTimeMillis()));
					} catch (IOException e) {
						LogUtils.d(String.format("分享消息中的图片下载失败 " +
								"图片地址 %s ", content.iconUrl));
					}
					handleShare(action,callbackId,content);
				}
			});
		} else {
			handleShare(action,callbackId,content);
		}
	}

	private void handleShare(String action,String callbackId,final ShareContent content) {
		switch (action) {
			case PluginConst.EXPORT_SHOW_SHARE_WINDOW:
				engine.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showShareWindow(engine,callbackId,content.title,
								content.content,content.url,content.iconLocalPath);
					}
				});
			break;
			case PluginConst.EXPORT_SHARE_WITH_TARGET_PLATFORM:
				engine.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						shareWithTargetPlatform(engine,callbackId,content.platform,content.title,
								content.content,content.url, content.iconLocalPath);
					}
				});
			break;
		}
	}

	protected abstract void shareWithTargetPlatform(SHEngine engine, String id, int platform, String title, String content, String url, String iconLocalPath);
														
	protected abstract void showShareWindow(SHEngine engine, String id, String title, String content, String url, String iconLocalPath);
}
