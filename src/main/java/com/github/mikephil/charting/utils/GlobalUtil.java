package com.github.mikephil.charting.utils;

/**
 * @className: GlobalUtil
 * @classDescription: 全局配置工具类
 */
public class GlobalUtil {

    /**
     * 是否设置日志输出
     */
    public static boolean LOG_DEBUG = false;
}
