/*
 * Holds one phone-account record in public fields that are read and written directly, with no
 * accessors; every field starts as null.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class UserPhoneInfoModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {

        /**
         * Null until assigned, so reading coupons or amounts needs a check on balance first.
         */
        public BalanceEntity balance;
        public String cardName;
        public String cardType;
        public String flowRemainSize;
        public String voiceRemainSize;
        public String msgRemainSize;
        public String userName;
        public String userState;
        public String activityConfig;
        public String activityStatus;
        public String tutuMoney;
        public String city;
        public String province;
        public String idCardNo;
        /**
         * Typed Object, so reading it needs a cast.
         */
        public Object reCallStatus;

        public static class BalanceEntity {

            public String coupons;
            public String amounts;
            public String giveAmounts;
        }
    }
}
