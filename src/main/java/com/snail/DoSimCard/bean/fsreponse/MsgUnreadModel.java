package com.snail.DoSimCard.bean.fsreponse;

import com.alibaba.fastjson.annotation.JSONField;

public class MsgUnreadModel extends DataModel {

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Both counts read 0 when their key is missing, the same as a real zero.
     */
    public static class ValueEntity {
        /**
         * Binds the JSON key "msg" to msgX, so the field can be renamed freely. Dropping this
         * annotation would bind "msgX" instead.
         */
        @JSONField(name = "msg")
        private int msgX;
        private int notice;

        public int getMsgX() {
            return msgX;
        }

        public void setMsgX(int msgX) {
            this.msgX = msgX;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }
    }
}
