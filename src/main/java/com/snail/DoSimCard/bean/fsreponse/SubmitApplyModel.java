/*
 * Holds a single value object of seven nullable strings with getters and setters only. No field is
 * checked or converted, and the value stays null until setValue is called.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class SubmitApplyModel extends DataModel {

    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Seven plain string fields; status fields are kept as text, so callers compare them as
     * strings rather than as numbers or enums.
     */
    public static class ValueEntity {

        private String account;
        private String contactName;
        private String contactPhone;
        private String contactAdd;
        private String contactCardNo;
        /**
         * Any string, including null, is accepted; nothing restricts it to a fixed set of values.
         */
        private String freeStatus;
        private String gameStatus;

        public void setAccount(String account) {
            this.account = account;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setContactAdd(String contactAdd) {
            this.contactAdd = contactAdd;
        }

        public void setContactCardNo(String contactCardNo) {
            this.contactCardNo = contactCardNo;
        }

        public void setFreeStatus(String freeStatus) {
            this.freeStatus = freeStatus;
        }

        public void setGameStatus(String gameStatus) {
            this.gameStatus = gameStatus;
        }

        public String getAccount() {
            return account;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContactAdd() {
            return contactAdd;
        }

        public String getContactCardNo() {
            return contactCardNo;
        }

        public String getFreeStatus() {
            return freeStatus;
        }

        public String getGameStatus() {
            return gameStatus;
        }
    }
}
