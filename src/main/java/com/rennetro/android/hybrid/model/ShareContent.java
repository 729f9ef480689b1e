/*
 * Share request decoded from the page's JSON by Gson; iconLocalPath is set by the share plugin
 * after it downloads iconUrl.
 */
package com.rennetro.android.hybrid.model;

import com.google.gson.Gson;

/**
 * 分享消息结构体
 */

public class ShareContent {
	
	public int platform;
	public String title;
	public String content;
	public String url;
	public String iconUrl;
	public String iconLocalPath;
	
	public static ShareContent jsonCovertUtil(String json){
		Gson gson = new Gson();
		return gson.fromJson(json, ShareContent.class);
	}
}
