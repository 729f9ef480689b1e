/*
 * Holds the template MD5 and salt response as public fields: data with code, msg and value text.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自助办卡 模板MD5 和盐 返回
 */

public class CardDeviceSaltModel extends DataModel {


    public DataEntity data;

    public static class DataEntity {
        public String code;
        public String msg;
        public String value;
    }
}
