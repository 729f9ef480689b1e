/*
 * Response model for a number reservation activity: value holds region, operator, type, rule text,
 * title, content, an amount, ids, a number section and a start time as public fields.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * 预约新锁号活动详情
 */

public class OrderingPhoneSegmentModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {

        public String province;
        public String operator;
        public String type;
        public String rule;
        public String title;
        public int amount;
        public String content;
        public int id;
        public int productId;
        public String noSection;
        public long startTime;
        public String city;

    }
}
