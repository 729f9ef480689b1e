/*
 * Holds string keys grouped as template identifiers and type identifiers, plus a check that marks
 * three of the type keys as needing refresh.
 */
package com.snail.DoSimCard.utils;

public class TemplateUtils
{
    public static class Template
    {
        public static final String BULLETIN = "a_2";
        public static final String GRID_4 = "a_3";
        public static final String NUMS = "a_4";
        public static final String BUY_NUM = "a_5";
        public static final String GRID_3 = "a_6";
        public static final String MARQUEE = "a_7";
        public static final String BANNER = "a_8";
    }

    public static class Type
    {
        public static final String FUN_MENU = "funmenu";
        public static final String CONTENT_LIST = "contentlist"; // 内容列表
        public static final String PHONE_NO_POOL = "phonenopool";
        public static final String PRETTY_NO = "prettyno";
        public static final String ESIM_ORDER_LIST = "esimorderlist"; // esim卡订单列表

        public static final boolean isRefreshType(String type)
        {
            // True only for ESIM_ORDER_LIST, PHONE_NO_POOL or PRETTY_NO; type must be non-null
            // because equals is called on it, so null throws NullPointerException.
            return type.equals(ESIM_ORDER_LIST) || type.equals(PHONE_NO_POOL) || type.equals(PRETTY_NO);
        }
    }
}
