/*
 * Holds the daily free-card commission reply: income figures, deductions and two counts inside one
 * value object. Money values stay Strings and the counts are ints, so only the counts have a
 * non-null default.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 免费卡日佣金.
 */
public class FreeCardDailyModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        /**
         * Kept as a String with monthIncome beside it; parse both before any sum, since a missing
         * key leaves null.
         */
        private String dayIncome;
        private String monthIncome;
        /** 日佣金 */
        private String dayMoney;
        /** 日罚款金额 */
        private String dayPenaltyMoney;
        /** 日投诉欠款 */
        private String dayComplainMoney;
        /**
         * An int that sits beside dayComplainMoney and defaults to 0 when the key is missing.
         */
        private int dayComplainNum;
        /** 日申诉欠款 */
        private String dayOweMoney;
        /**
         * Like dayComplainNum, a primitive that reads as 0 when absent, unlike the String amount
         * next to it.
         */
        private int dayOweNum;

        public String getDayIncome() {
            return dayIncome;
        }

        public void setDayIncome(String dayIncome) {
            this.dayIncome = dayIncome;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public void setMonthIncome(String monthIncome) {
            this.monthIncome = monthIncome;
        }

        public String getDayMoney() {
            return dayMoney;
        }

        public void setDayMoney(String dayMoney) {
            this.dayMoney = dayMoney;
        }

        public String getDayPenaltyMoney() {
            return dayPenaltyMoney;
        }

        public void setDayPenaltyMoney(String dayPenaltyMoney) {
            this.dayPenaltyMoney = dayPenaltyMoney;
        }

        public String getDayComplainMoney() {
            return dayComplainMoney;
        }

        public void setDayComplainMoney(String dayComplainMoney) {
            this.dayComplainMoney = dayComplainMoney;
        }

        public int getDayComplainNum() {
            return dayComplainNum;
        }

        public void setDayComplainNum(int dayComplainNum) {
            this.dayComplainNum = dayComplainNum;
        }

        public String getDayOweMoney() {
            return dayOweMoney;
        }

        public void setDayOweMoney(String dayOweMoney) {
            this.dayOweMoney = dayOweMoney;
        }

        public int getDayOweNum() {
            return dayOweNum;
        }

        public void setDayOweNum(int dayOweNum) {
            this.dayOweNum = dayOweNum;
        }
    }
}
