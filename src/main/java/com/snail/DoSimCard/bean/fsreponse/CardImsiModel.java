/*
 * Holds the card identity response: data carries code and msg plus a value of the sibling
 * ValueEntity, which has iccid, msgCenter and imsi as text.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自助办卡 卡的ICCID、IMSI和短信中心 返回
 */

public class CardImsiModel extends DataModel {


    public DataEntity data;

    public static class DataEntity {
        public String code;
        public String msg;
        public ValueEntity value;
    }

    public static class ValueEntity {
        public String iccid;
        public String msgCenter;
        public String imsi;
    }
}
