/*
 * Holds the parsed reply for the monthly flow-points query, with the payload kept as a list under
 * value. The list keeps the server's order, and each ValueEntity row pairs one month with two
 * figures kept as text.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 包月流量积分, one entry per month (time "yyyy-MM"), newest first.
 */
public class ActMoneyMonthModel extends DataModel {
    private List<ValueEntity> value;

    public List<ValueEntity> getValue() {
        return value;
    }

    public void setValue(List<ValueEntity> value) {
        this.value = value;
    }

    /**
     * Static nested, so a JSON mapper can build rows without an outer instance; time is
     * fixed-width "yyyy-MM", so plain string comparison follows month order.
     */
    public static class ValueEntity {
        private String time;
        private String total;
        private String sumAmount;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(String sumAmount) {
            this.sumAmount = sumAmount;
        }
    }
}
