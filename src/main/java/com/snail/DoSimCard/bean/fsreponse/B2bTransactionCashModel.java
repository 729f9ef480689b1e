/*
 * Holds a cash transaction record as public fields, with string ids and amounts and long
 * timestamps.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class B2bTransactionCashModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {
        public String id;
        public String userId;
        public String account;
        public String cash;//充值金额
        /**
         * Primitive longs read 0 when unset.
         */
        public long createTime;
        public long updateTime;
    }
}
