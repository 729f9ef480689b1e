/*
 * Summary reply for the store monthly reward: unlike the paged detail models it has no page or
 * list, only amount, consume and fee as strings, named like the per-row fields of
 * ActMoneyDoorShopDetailModel.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 门店月度奖励汇总.
 */
public class ActMoneyDoorShopModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * value and each of its strings stay null until set, so check before display.
     */
    public static class ValueEntity {
        private String amount;
        private String consume;
        private String fee;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
