/*
 * Holds an identity check link response as public fields: data with code, msg and value strings.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自助办卡 解的人身份证校验链接
 */

public class BuyPhoneJiedeUrlModel extends DataModel {

    public DataEntity data;

    public static class DataEntity {
        public String code;
        public String msg;
        public String value;
    }
}
