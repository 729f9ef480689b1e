package com.snail.statistics.model;

import java.util.HashMap;
import java.util.Map;

public class DBModel {

	/**
	 * Stays -1 until DBManager assigns the database row id.
	 */
	private int id = -1;
	private String reqUrl = "";
	public static final String PostHead = "-";

	/**
	 * 构造方法（不能判断get和post）
	 * 
	 * @param reqUrl
	 */
	public DBModel(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	/**
	 * 在构造方法中实现 post 和get的区分
	 * 
	 * @param reqUrl
	 *            请求路径
	 * @param isPost
	 *            是否为post请求
	 */
	public DBModel(String reqUrl, boolean isPost) {
		if (isPost) {
			this.reqUrl = PostHead + reqUrl;
		} else {
			this.reqUrl = reqUrl;
		}
	}

	/**
	 * 用添加头的方式实现 post 和get的区分
	 * @param reqUrl 请求路径
	 * @param posthead 请求区别头部
	 */
	public DBModel(String reqUrl, String posthead) {
		this.reqUrl = posthead + reqUrl;
	}

	/**
	 * 
	 * @return 返回所存信息中的agent类型 ,不存在则为null
	 */
	public String getUseragent() {
		int index = reqUrl.indexOf("http://");
		if (index > 0) {
			return reqUrl.substring(0, index);
		} else {
			return null;
		}
	}

	/**
	 * 返回拼接过后的路径
	 * 
	 * @return
	 */
	public String getSplicedUrl() {
		return reqUrl;
	}

	/**
	 * 只返回路径 不返回各种头
	 * 
	 * @return
	 */
	public String getReqUrl() {
		if (reqUrl.startsWith(PostHead)) {
			String url = reqUrl.substring(1);
			String[] split = url.split("[?]");
			if (split.length > 0) {
				return split[0];
			}
			return url;
		} else {
			if (reqUrl.indexOf("http://") > 0) {
				return reqUrl.substring(reqUrl.indexOf("http://"));
			} else {
				return reqUrl;
			}
		}
	}

	/**
	 * 返回存储类型的url 便于区分数据库中存储的类型
	 * 
	 * @return
	 */
	public String getsaveUrl() {
		return reqUrl;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	/**
	 * database id
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * database id
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 
	 * @return 根据url返回是get还是post 类型
	 */
	public int getHttpMethod() {
		if (reqUrl.startsWith(PostHead)) {
			return 1; // POST
		} else {
			return 0; // GET
		}

	}

	/**
	 * p返回参数范围
	 * 
	 * @return
	 */
	public Map<String, String> getParams() {
		if (reqUrl.startsWith(PostHead)) {
			String[] split = reqUrl.substring(1).split("[?]");
			if (split.length > 1) {
				Map<String, String> par = new HashMap<String, String>();
				String[] split2 = split[1].split("&");
				if (split2 != null && split2.length > 0) {
					for (String string : split2) {
						// A pair without "=" becomes a key with an empty value, and a repeated key
						// keeps its last value; for "-u?x=1&y" the map is {x=1, y=}.
						String[] items = string.split("=");
						String key, value;
						if (items.length == 1) {
							key = items[0];
							value = "";
						} else {
							key = items[0];
							value = items[1];
						}
						par.put(key, value);
					}
				} else {
					return null;
				}
				return par;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 返回头部
	 * 
	 * @return
	 */
	public Map<String, String> getHeaders() {
		if (reqUrl.startsWith(PostHead)) {
			// Only the text after the first "@@Headers:" is parsed, using the same &-separated
			// key=value rules as getParams.
			String[] split = reqUrl.substring(1).split("@@Headers:");
			if (split.length > 1) {
				Map<String, String> par = new HashMap<String, String>();
				String[] split2 = split[1].split("&");
				if (split2 != null && split2.length > 0) {
					for (String string : split2) {
						String[] items = string.split("=");
						String key, value;
						if (items.length == 1) {
							key = items[0];
							value = "";
						} else {
							key = items[0];
							value = items[1];
						}
						par.put(key, value);
					}
				} else {
					return null;
				}
				return par;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public static String getPosthead() {
		return PostHead;
	}
}
