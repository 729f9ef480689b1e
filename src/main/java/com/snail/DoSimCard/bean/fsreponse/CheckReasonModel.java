/*
 * Holds the reply that explains a failed review; reason is free text inside value, and both value
 * and reason are null when their keys are absent.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 审核不通过原因.
 */
public class CheckReasonModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        private String reason;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
