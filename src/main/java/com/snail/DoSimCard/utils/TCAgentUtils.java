/*
 * Sends analytics calls to both TCAgent and MobclickAgent. Each method logs a line and returns
 * early when the context is null, so a null context never reaches either SDK. Otherwise it makes
 * the same event, page or lifecycle call on both SDKs.
 */
package com.snail.DoSimCard.utils;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Description: TCAgent统计.
 * <ol>
 * <li>统计</li>
 * </ol>
 */
public class TCAgentUtils {
    private static final String TAG = "TCAgentUtils";

    /**
     * 数据统计
     *
     * @param context
     * @param id
     * @param label
     */
    public static void onEvent(Context context, String id, String label, Map<String, String> params) {
        if (context == null) {
            Logger.i(TAG, "context is null, eventId:" + id);
            return;
        }
        Logger.i(context.getClass().getSimpleName(), "label:" + label + ", id:" + id);
        // The label reaches TCAgent only; MobclickAgent gets the id and params.
        TCAgent.onEvent(context, id, label, params);
        MobclickAgent.onEvent(context, id, params);
    }

    /**
     * 数据统计
     *
     * @param context
     * @param id
     */
    public static void onEvent(Context context, String id) {
        if (context == null) {
            Logger.i(TAG, "context is null, eventId:" + id);
            return;
        }
        Logger.i(context.getClass().getSimpleName(), "id:" + id);
        TCAgent.onEvent(context, id);
        MobclickAgent.onEvent(context, id);
    }

    /**
     * 统计开始进入某个界面消息（需要和onPageEnd同时使用）
     *
     * @param context
     * @param pageName
     */
    public static void onPageStart(Context context, String pageName) {
        if (context == null) {
            Logger.i(TAG, "context is null, onPageStart, pageName:" + pageName);
            return;
        }
        TCAgent.onPageStart(context, pageName);
        // MobclickAgent's page calls take only the page name, so the context is used for TCAgent
        // alone. The same pageName must later reach onPageEnd.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 统计离开某个界面消息（需要和onPageStart同时使用）
     *
     * @param context
     * @param pageName
     */
    public static void onPageEnd(Context context, String pageName) {
        if (context == null) {
            // Logged at error level, unlike the other null-context cases.
            Logger.e(TAG, "context is null, onPageEnd, pageName:" + pageName);
            return;
        }
        TCAgent.onPageEnd(context, pageName);
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 统计进入某个activity消息
     *
     * @param context
     */
    public static void onResume(Activity context) {
        if (context == null) {
            Logger.i(TAG, "context is null, onResume");
            return;
        }
        // Both SDKs receive the Activity itself rather than a page name.
        TCAgent.onResume(context);
        MobclickAgent.onResume(context);
    }

    /**
     * 统计离开某个activity消息
     *
     * @param context
     */
    public static void onPause(Activity context) {
        if (context == null) {
            Logger.i(TAG, "context is null, onPause");
            return;
        }
        TCAgent.onPause(context);
        MobclickAgent.onPause(context);
    }
}
