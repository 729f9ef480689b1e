/*
 * Names the plugins and numbers their actions. The plugin name selects a plugin, and the action
 * code selects a method within it, so codes repeat across plugins. For example, 100 means log
 * debug, show share window, set header, choose contact, login or copy to clipboard, depending on
 * the plugin. Codes are strings matched by switch statements, so they must equal the page's values
 * exactly.
 */
package com.rennetro.android.hybrid.plugin;

/**
 * 插件常量
 */

public final class PluginConst {

	// ********************* 插件名称 开始 ****************************
	public static final String PLUGIN_UPLOAD_IMG = "upload_img";
	
	public static final String PLUGIN_LOG = "log";
	public static final String PLUGIN_SHARE = "share";
	public static final String PLUGIN_HEADER = "header";
	public static final String PLUGIN_CONTACT = "contact";
	public static final String PLUGIN_ACCOUNT = "account";
	public static final String PLUGIN_SYSTEM = "system";

	// ********************* 插件名称 结束 ****************************

	// ********************* 插件方法参数 开始 ****************************
	public static final String PLUGIN_METHOD_ARGUMENT_CONTENT = "content";
	// ********************* 插件方法参数 结束 ****************************

	// ********************* 插件方法 开始 ****************************
	// 日志输出方法
	public static final String EXPORT_LOG_DEBUG = "100";

	// 分享方法
	public static final String EXPORT_SHARE_WITH_TARGET_PLATFORM = "101";
	public static final String EXPORT_SHOW_SHARE_WINDOW = "100";

	// 标题栏配置方法
	public static final String EXPORT_HEADER_SET_HEADER = "100";

	// 联系人方法
	public static final String EXPORT_CONTACT_QUERY_CONTACT_BY_NUMBER = "101";
	public static final String EXPORT_CONTACT_CHOOSE_CONTACT = "100";

	// 账户操作方法
	public static final String EXPORT_ACCOUNT_LOGIN = "100";
	public static final String EXPORT_ACCOUNT_LOGOUT = "101";
	public static final String EXPORT_ACCOUNT_TOKEN = "102";
	
	// 系统信息方法
	public static final String EXPORT_SYSTEM_COPY_TO_CLIP_BOARD = "100";
	public static final String EXPORT_SYSTEM_TELEPHONE_CALL = "101";
	public static final String EXPORT_SYSTEM_GET_DEVICE_INFO = "102";
	public static final String EXPORT_SYSTEM_GET_NETWORK_STATUS = "103";
	public static final String EXPORT_SYSTEM_GO_BACK = "104";
	public static final String EXPORT_SYSTEM_FINISH_ACTIVITY = "105";
	// 注册生命周期监听
	public static final String EXPORT_SYSTEM_LIFE_CYCLE_EVENT = "106";
	public static final String EXPORT_SYSTEM_OPEN_URL_WITH_SYSTEM_BROWSER = "107";
	public static final String EXPORT_SYSTEM_OPEN_URL_WITH_NEW_WEBVIEW = "108";
	// ********************* 插件方法 结束 ****************************

}
