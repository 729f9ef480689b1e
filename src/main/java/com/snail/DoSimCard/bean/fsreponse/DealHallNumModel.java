package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Title: 销售管理之经销商靓号列表
 */
public class DealHallNumModel extends DataModel {
    /**
     * page : {"ipageRowCount":10,"irequestPageNum":1,"itotalPageCount":4,"itotalRowCount":37}
     * list : [{"id":"30497792","name":"322454","type":"WH","province":"辽宁省","provinceCode":"100","city":"鞍山","localNet":"鞍山","operator":"中国联通","feature":"座机","prestore":"100","comboCode":"26","comboName":"39元创业和家欢套餐","originPrice":"0","price":"90","intro":"菜菜111哈哈","remark":"a1","lifetime":12,"publishStartTime":1480402869902,"publishEndTime":1481266869902,"state":"SALE","createTime":1480402869902,"updateTime":1480402869902,"userId":"30488792","bssNo":"224102","commision":0}]
     */

    public ValueEntity value;

    /**
     * The list entries hold the same fields as DealHallNumDetailModel.ValueEntity but are not
     * Parcelable, and userId has a different type.
     */
    public static class ValueEntity {
        /**
         * ipageRowCount : 10
         * irequestPageNum : 1
         * itotalPageCount : 4
         * itotalRowCount : 37
         */

        public PageEntity page;
        /**
         * id : 30497792
         * name : 322454
         * type : WH
         * province : 辽宁省
         * provinceCode : 100
         * city : 鞍山
         * localNet : 鞍山
         * operator : 中国联通
         * feature : 座机
         * prestore : 100
         * comboCode : 26
         * comboName : 39元创业和家欢套餐
         * originPrice : 0
         * price : 90
         * intro : 菜菜111哈哈
         * remark : a1
         * lifetime : 12
         * publishStartTime : 1480402869902
         * publishEndTime : 1481266869902
         * state : SALE
         * createTime : 1480402869902
         * updateTime : 1480402869902
         * userId : 30488792
         * bssNo : 224102
         * commision : 0.0
         */

        public List<ListEntity> list;

        /**
         * The sample's 37 rows at 10 per page give an itotalPageCount of 4.
         */
        public static class PageEntity {
            public int ipageRowCount;
            public int irequestPageNum;
            public int itotalPageCount;
            public int itotalRowCount;
        }

        public static class ListEntity {
            public String id;
            public String name;// 号码
            public String type;// 号码类型(白卡,靓号)
            public String province;// 归属省
            public String provinceCode;// 准入
            public String city;// 归属市
            public String localNet;// 归属地
            public String operator;// 移动/联通/电信
            public String feature;// 高清晰
            public String prestore;// 起步价/预存额度
            public String comboCode;// 关联套餐id
            public String comboName;// 关联套餐名称
            public String originPrice;// 号码原价
            public String price;// 号码我的价格
            public String intro;// 描述
            public String remark;// 备注
            public int lifetime;// 使用时长
            /**
             * The publish and audit times are longs, because 13-digit values such as 1480402869902
             * exceed the int range.
             */
            public long publishStartTime;// 销售起始时间
            public long publishEndTime;// 销售截止时间
            public String state;// 号码状态,SALE在销/SOLD已售/DELETED删除
            public long createTime;// 创建时间
            public long updateTime;// 更新时间
            /**
             * An int here but a String in the detail model, and an empty value cannot be read as
             * an int.
             */
            public int userId;// 用户ID
            public String bssNo;// 用户在bss系统中标识
            /**
             * The sample sends 0, which is held as 0.0.
             */
            public double commision;// 佣金(元)
        }
    }
}
