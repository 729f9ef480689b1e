/*
 * Holds a pay-order response with an order id, a batch number and an order flag, all as strings.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class B2bPayOrderModel extends DataModel {
    public ValueEntity value;

    public static class ValueEntity {
        public String orderId;
        public String batchNo;
        public String orderFlag;
    }
}
