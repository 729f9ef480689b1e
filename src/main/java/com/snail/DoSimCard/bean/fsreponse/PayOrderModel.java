/*
 * Payment response model carrying one data string and no logic.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class PayOrderModel extends   DataModel{

    public String data;   //返回流水号，查询订单支付结果。
}
