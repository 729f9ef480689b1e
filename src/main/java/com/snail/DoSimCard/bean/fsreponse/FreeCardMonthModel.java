/*
 * Holds one month's money summary in a single ValueEntity: a date plus income, money, penalty,
 * owed, complaint and check figures. Every figure is a String, so the text passes in and out
 * unchanged, including its formatting. Nothing here parses it or computes one figure from the
 * others.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class FreeCardMonthModel extends DataModel {

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {

        /**
         * date is free text with no enforced month format, and it is null when never set.
         */
        private String date;
        private String monthIncome;
        private String monthMoney;
        private String monthPenaltyMoney;
        private String monthOweMoney;
        private String monthComplainMoney;
        /**
         * checkMoney is stored on its own. It is not checked against the other figures, so it need
         * not match any sum of them.
         */
        private String checkMoney;

        public String getMonthMoney() {
            return monthMoney;
        }

        public void setMonthMoney(String monthMoney) {
            this.monthMoney = monthMoney;
        }

        public String getMonthPenaltyMoney() {
            return monthPenaltyMoney;
        }

        public void setMonthPenaltyMoney(String monthPenaltyMoney) {
            this.monthPenaltyMoney = monthPenaltyMoney;
        }

        public String getMonthOweMoney() {
            return monthOweMoney;
        }

        public void setMonthOweMoney(String monthOweMoney) {
            this.monthOweMoney = monthOweMoney;
        }

        public String getMonthComplainMoney() {
            return monthComplainMoney;
        }

        public void setMonthComplainMoney(String monthComplainMoney) {
            this.monthComplainMoney = monthComplainMoney;
        }

        public String getCheckMoney() {
            return checkMoney;
        }

        public void setCheckMoney(String checkMoney) {
            this.checkMoney = checkMoney;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public void setMonthIncome(String monthIncome) {
            this.monthIncome = monthIncome;
        }
    }
}
