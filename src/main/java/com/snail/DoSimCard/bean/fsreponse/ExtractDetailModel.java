/*
 * Holds one withdrawal record in a public ValueEntity, read and written directly. Amounts are
 * double and times are long, and nothing is checked or converted.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class ExtractDetailModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {

        public int id;
        public int userId;
        public String withdrawId;
        public double withdrawAmount;
        public String account;
        public String clientIp;
        public String channel;
        public String drawChannel;
        public long createTime;
        public long updateTime;
        public String batchNo;
        public String step;
        public String comment;
        public String status;
    }
}
