/*
 * Carries a commission summary response: one value object with two change counts, split by arrears
 * status, and a historical commission figure, all stored as strings.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc:
 * fs老板2 抽成活动   活动代理下面的激活合约变更统计、历史抽成
 */
public class ActDivCommsionModel extends DataModel {

    /**
     * Null until set, so callers check getValue() for null before reading the counts.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Counts and commission are strings with plain accessors, so any arithmetic or comparison
     * needs parsing at the call site.
     */
    public static class ValueEntity {
        private String unarrearageCount;//非欠费的累计-(激活合约变更)
        private String arrearageCount;//欠费的累计-(激活合约变更)
        private String commission;//历史抽成

        public String getUnarrearageCount() {
            return unarrearageCount;
        }

        public void setUnarrearageCount(String unarrearageCount) {
            this.unarrearageCount = unarrearageCount;
        }

        public String getArrearageCount() {
            return arrearageCount;
        }

        public void setArrearageCount(String arrearageCount) {
            this.arrearageCount = arrearageCount;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
    }
}
