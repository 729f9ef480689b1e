/*
 * Response model whose value carries a platform number and an activity type code as plain strings,
 * exposed through accessors that store and return them unchanged.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class OpenOrRecoveryValidateModel extends DataModel {

    /**
     * value : {"platformNum":"142D4M","activityType":"07"}
     */

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Both fields are null until set; activityType is a String, so a code such as "07" keeps its
     * leading zero.
     */
    public static class ValueEntity {
        /**
         * platformNum : 142D4M
         * activityType : 07
         */
        //手机平台号
        private String platformNum;

        //07-激活自选流量
        private String activityType;

        public String getPlatformNum() {
            return platformNum;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }
    }
}
