/*
 * Four public string fields read and written directly, with no accessors.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class ThreeBalanceModel extends DataModel{

    public ValueEntity value;

    public static class ValueEntity {
        public String  amounts;
        public String callPkgs;
        public String giveAmounts;
        public String coupons;

    }
}
