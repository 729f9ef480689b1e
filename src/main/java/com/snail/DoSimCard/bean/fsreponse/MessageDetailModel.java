/*
 * Holds a message detail reply; content is an HTML string inside value, so both value and content
 * need null checks before the HTML is rendered.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 消息详情.
 */
public class MessageDetailModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        /** HTML */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
