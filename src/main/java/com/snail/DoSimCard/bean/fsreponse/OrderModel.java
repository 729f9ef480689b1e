/*
 * Order detail response: data holds the order's phone, device, state, package and deposit fields,
 * and getTotalMoney adds the package price to the prestore amount after parsing both strings.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.text.TextUtils;

/**
 * 订单详情bean
 */

public class OrderModel extends DataModel {

    public DataEntity data;

    /**
     * Parses orderGoodsPrice and orderAmount, counting null or empty as 0, then adds them: "99"
     * and "50" give 149.0, and "99" with an empty amount gives 99.0. A non-numeric string makes
     * Double.parseDouble throw NumberFormatException, and a null info throws NullPointerException.
     */
    public static double getTotalMoney(DataEntity info) {
        double totalMoney;
        double goodsPrice = !TextUtils.isEmpty(info.orderGoodsPrice) ? Double.parseDouble(info.orderGoodsPrice) : 0;
        double orderAmount = !TextUtils.isEmpty(info.orderAmount) ? Double.parseDouble(info.orderAmount) : 0;
        totalMoney = goodsPrice + orderAmount;

        return totalMoney;
    }

    public static class DataEntity {

        public String orderId;//订单id
        public String orderPhoneNum;//客户手机号
        public String orderPhoneNumArea;//归属地
        public String orderPhoneNumType;//手机号类型
        public String orderPhoneNumPrice;//号码价格
        public String orderImei;//客户imei号码
        public String orderImei2;//客户imei2号码
        public int orderAddTime;//订单添加时间
        /**
         * As ints, these read as 0 when never set, the same value the comment gives for the
         * unreviewed state.
         */
        public int orderState;//订单状态	0
        public int verifyState;//审核状态 0未审核	0
        public String verifyRemark;//审核失败原因
        public String orderGoodsName;//可选套餐名称
        public String orderGoodsPrice;//可选套餐价格
        public String orderAmount;//预存款金额
        public String specInfo;//选择规格信息
        public String orderGoodsImage;//商品图片
        /**
         * Nested package terms; null unless filled, so check it before reading its fields.
         */
        public SetInfo setInfo;//套餐细则

        public String picNum;//生成海报图片
        public String imsi;//imsi码
        public String iccid;//iccid
        public String setFirMonth;//设置首月套餐


        public String nextModCode;//下月套餐id
        public String depositAmount;//最低预存款

    }

    /**
     * Every term, fees and quantities included, is a string, so arithmetic on them needs parsing
     * just as getTotalMoney parses the order prices.
     */
    public static class SetInfo {


        public String info;//基础套餐
        public String fee;//基础套餐资费
        public String returnPrice;//返还话费
        public String startDate;
        public String comments;//备注
        public String endDate;
        public String voiceQuantity;
        public String dataQuantity;
        public String outSideVoice;
        public String outSideData;
        public String outSideSms;
        public String dinnerPkg;//特色业务

        public String minPreDeposit;//最低预存款


    }

}
