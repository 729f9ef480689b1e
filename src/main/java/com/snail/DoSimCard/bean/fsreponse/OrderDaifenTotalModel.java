/*
 * Response model whose value holds an activity title plus a section count and an amount total, all
 * as strings.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * 待分享号码
 */

public class OrderDaifenTotalModel extends DataModel {


    /**
     * value : {"activityTitle":"1064600号码段","sectionCnt":"11","phoneNoAmountTotal":"1100"}
     */

    public ValueEntity value;


    /**
     * Counts are strings, as in the sample "11" and "1100", so they must be parsed before any
     * arithmetic.
     */
    public static class ValueEntity {
        /**
         * activityTitle : 1064600号码段
         * sectionCnt : 11
         * phoneNoAmountTotal : 1100
         */

        public String activityTitle;
        public String sectionCnt;
        public String phoneNoAmountTotal;

    }
}
