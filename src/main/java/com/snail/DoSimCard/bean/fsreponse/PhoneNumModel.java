/*
 * Phone number query response: data nests a status code, a message and a value with the total
 * count, all numbers in one string, their price and a type code.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class PhoneNumModel extends DataModel {


    public DataEntity data;

    public static class DataEntity {
        /**
         * A string, so compare it to the success code with equals; == compares references.
         */
        public String code;  //	000000:返回成功；999999:返回失败
        public String msg;  //返回内容按照要求显示 非000000，都是返回失败
        public ValueEntity value;

        /**
         * datalist holds every returned number in one string, so splitting it on newlines gives
         * the single numbers; totalNum is a separate int and is not computed from that split.
         */
        public static class ValueEntity {
            /**
             * 总数量
             */
            public int totalNum;  //	号码总数
            /**
             * 返回数量
             */
            public String datalist;//	简单号码（换行分割）
            /**
             * 价格
             */
            public String numPrice;  //号码面值
            /**
             * 种类
             */
            public String numTelecomCode;  // 电信类型 10:普通号码;20:靓号
        }

    }
}
