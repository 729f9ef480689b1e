/*
 * Parsed server reply listing local HTML zip packages. When Gson throws JsonSyntaxException,
 * jsonCovertUtil returns an instance with code -1 and data left null, so callers check code
 * instead of catching.
 */
package com.rennetro.android.hybrid.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * 本地WebView 管理信息
 */

public class ResponseWebConfig {
	
	public int code;
	public List<HtmlZip> data;

	@Override
	public String toString() {
		return "LocalHtmlConfig{" +
				", zips=" + data +
				'}';
	}

	public static ResponseWebConfig jsonCovertUtil(String json){
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, ResponseWebConfig.class);
		}catch (JsonSyntaxException e){
			ResponseWebConfig result = new ResponseWebConfig();
			result.code = -1;
			return result;
		}
	}
}
