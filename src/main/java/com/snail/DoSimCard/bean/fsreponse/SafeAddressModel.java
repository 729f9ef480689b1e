/*
 * Carries login-location details in value: the login and registration addresses, the login IP, and
 * the string flags isOut, isSame and isShow. Only getters and setters exist, so nothing here
 * compares the two addresses or reads the flags.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class SafeAddressModel extends DataModel {

    /**
     * loginIp : 203.0.113.10
     * isShow : 1
     */

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        /**
         * The flags are strings, such as isShow "1" in the sample, so callers compare text rather
         * than booleans. A flag that was never set is null.
         */
        private String isOut;
        private String isSame;
        private String loginAddress;
        private String regAddress;
        private String loginIp;
        private String isShow;

        public String getIsSame() {
            return isSame;
        }

        public void setIsSame(String isSame) {
            this.isSame = isSame;
        }

        public String getLoginAddress() {
            return loginAddress;
        }

        public void setLoginAddress(String loginAddress) {
            this.loginAddress = loginAddress;
        }

        public String getRegAddress() {
            return regAddress;
        }

        public void setRegAddress(String regAddress) {
            this.regAddress = regAddress;
        }

        public String getLoginIp() {
            return loginIp;
        }

        public void setLoginIp(String loginIp) {
            this.loginIp = loginIp;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getIsOut() {
            return isOut;
        }

        public void setIsOut(String isOut) {
            this.isOut = isOut;
        }
    }
}
