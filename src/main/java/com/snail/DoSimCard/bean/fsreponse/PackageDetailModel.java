package com.snail.DoSimCard.bean.fsreponse;

/**
 * 线上套餐详情
 */

public class PackageDetailModel extends DataModel {


    /**
     * code : 000000
     * msg : 操作成功
     * value : {"id":"3","comboName":"首选套餐","prestore":"80","price":"108","descr":"我是一个描述信息,填写一些字段信息,","comboCode":"68033_1","productId":"ZZ1062101230011"}
     */

    public ValueEntity value;

    /**
     * Every value is a string, prices included: prestore is "80" and price is "108" in the sample,
     * so parse before arithmetic. comboCode holds an underscore in the sample, so it is not
     * numeric.
     */
    public static class ValueEntity {
        /**
         * id : 3
         * comboName : 首选套餐
         * prestore : 80
         * price : 108
         * descr : 我是一个描述信息,填写一些字段信息,
         * comboCode : 68033_1
         * productId : ZZ1062101230011
         */

        public String id;
        public String comboName;
        public String prestore;
        public String price;
        public String descr;
        public String comboCode;
        public String productId;

    }
}
