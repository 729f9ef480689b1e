/*
 * Carries a wallet balance response as a DataModel subtype whose value field wraps the nested
 * ValueEntity. ValueEntity holds total assets, the two deposit amounts and each deposit's share of
 * the total. All five entries are plain text, so the class does no arithmetic and callers parse
 * what they need.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Title:用户钱包账户余额
 */

public class BalanceCashModel extends DataModel {


    /**
     * Null until setValue assigns it; getValue hands back the same reference without copying.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Static nested, so it can be built without an outer BalanceCashModel instance.
     */
    public static class ValueEntity {
        /**
         * accountIncomeCashTotal : 0.00
         * accountFreeCardCash : 2460.00
         * accountGoodsCash : 2850.20
         * cardCashRate : 10%
         * goodsCashRate : 90%
         */

        /**
         * 总资产
         */
        private String accountIncomeCashTotal;
        /**
         * 号卡保证金
         */
        private String accountFreeCardCash;
        /**
         * 业务保证金
         */
        private String accountGoodsCash;
        /**
         * 注卡保证金占总资产比率
         */
        private String cardCashRate;
        /**
         * 业务保证金占总资产比率
         */
        private String goodsCashRate;

        public String getAccountIncomeCashTotal() {
            return accountIncomeCashTotal;
        }

        public String getAccountFreeCardCash() {
            return accountFreeCardCash;
        }

        public String getAccountGoodsCash() {
            return accountGoodsCash;
        }

        /**
         * Rates are text such as 10% in the sample, so the percent sign must be removed before the
         * value is parsed as a number.
         */
        public String getCardCashRate() {
            return cardCashRate;
        }

        public String getGoodsCashRate() {
            return goodsCashRate;
        }

        public void setAccountIncomeCashTotal(String accountIncomeCashTotal) {
            this.accountIncomeCashTotal = accountIncomeCashTotal;
        }

        public void setAccountFreeCardCash(String accountFreeCardCash) {
            this.accountFreeCardCash = accountFreeCardCash;
        }

        public void setAccountGoodsCash(String accountGoodsCash) {
            this.accountGoodsCash = accountGoodsCash;
        }

        public void setCardCashRate(String cardCashRate) {
            this.cardCashRate = cardCashRate;
        }

        public void setGoodsCashRate(String goodsCashRate) {
            this.goodsCashRate = goodsCashRate;
        }
    }
}
