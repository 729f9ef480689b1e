/*
 * Body of the reply to FSNetTask.getNoticeDetail, filled from JSON by FSRequestHelper; value and
 * its cContent stay null until the reply sets them, so check both before rendering.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 公告详情.
 */
public class NoticeInfoDetailModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        /** HTML */
        private String cContent;

        public String getCContent() {
            return cContent;
        }

        public void setCContent(String cContent) {
            this.cContent = cContent;
        }
    }
}
