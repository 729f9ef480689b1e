/*
 * Maps a single balance-change record response: public fields with no accessors, a configMap
 * string, and one value record with amounts as strings and times as longs.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class B2bBalanceDetail extends DataModel {

    public String configMap;
    public ValueEntity value;

    public static class ValueEntity {
        public String id;
        public String userId;
        public String account;
        public String originalAmount;
        /**
         * Primitive longs, so an unset time reads 0 rather than null.
         */
        public long createTime;
        public long updateTime;
        public String updateAmount;
        public String operateAmount;
        public String operateId;
        public String opType;
        //渠道编码
        public String opChannel;
        public String serialId;

    }
}
