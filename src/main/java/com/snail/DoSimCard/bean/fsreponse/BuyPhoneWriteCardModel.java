/*
 * Holds the card write response; code is text, 200 in the sample, so compare it as a string.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自助办卡 写卡请求返回
 */

public class BuyPhoneWriteCardModel extends DataModel {


    /**
     * data : {"code":"200","msg":"写卡成功"}
     */

    public DataEntity data;

    public static class DataEntity {
        public String code;
        public String msg;
    }
}
