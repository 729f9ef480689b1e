/*
 * Holds the title-bar settings a page sends as JSON. jsonCovertUtil builds one with Gson, and
 * HeaderPlugin then sets callBackId before handing it to the engine.
 */
package com.rennetro.android.hybrid.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * 顶部标题栏配置信息
 */

public class Header {

	public String callBackId;
	//标题栏颜色
	public String headerColor;
	/*
	 *  标题栏文字或logo
	 */
	public String logoUrl;
	/* 主菜单
	 */
	public HeaderAction primaryAction;
	/*
	 * 更多操作
	 */
	public List<HeaderAction> moreAction;
	
	/**
	 * Gson fills these public fields by matching JSON keys to field names; malformed JSON makes
	 * fromJson throw.
	 */
	public static Header jsonCovertUtil(String json){
		Gson gson = new Gson();
		return gson.fromJson(json, Header.class);
	}

	@Override
	public String toString() {
		return "Header{" +
				"headerColor='" + headerColor + '\'' +
				", logoUrl='" + logoUrl + '\'' +
				", primaryAction=" + primaryAction +
				", moreAction=" + moreAction +
				'}';
	}
}
