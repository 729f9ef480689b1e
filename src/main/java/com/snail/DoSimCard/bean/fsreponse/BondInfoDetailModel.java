/*
 * Holds the deposit reply; its only figure, bondSum, arrives as a String inside value, so both
 * value and bondSum need null checks and the sum must be parsed before use.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 保证金.
 */
public class BondInfoDetailModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        private String bondSum;

        public String getBondSum() {
            return bondSum;
        }

        public void setBondSum(String bondSum) {
            this.bondSum = bondSum;
        }
    }
}
