/*
 * Holds one Info value of five nullable strings with getters and setters only; value stays null
 * until setValue is called.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class TransferUserModel extends DataModel {

    private Info value;

    public Info getValue() {
        return value;
    }

    public void setValue(Info value) {
        this.value = value;
    }

    /**
     * Plain holder with no checks; status, msgStatus and userCheck are free text, so callers
     * compare them as strings.
     */
    public static class Info {
        private String ctreatTime;
        private String oldName;
        private String status;
        private String msgStatus;
        private String userCheck;

        public String getOldName() {
            return oldName;
        }

        public void setOldName(String oldName) {
            this.oldName = oldName;
        }

        public String getCtreatTime() {
            return ctreatTime;
        }

        public void setCtreatTime(String ctreatTime) {
            this.ctreatTime = ctreatTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(String msgStatus) {
            this.msgStatus = msgStatus;
        }

        public String getUserCheck() {
            return userCheck;
        }

        public void setUserCheck(String userCheck) {
            this.userCheck = userCheck;
        }

    }
}
