/*
 * Holds one page of messages together with the paging block for that page. The value object pairs
 * page and list, and a list screen reads page to decide on loading more and appends list. Each row
 * carries two ids, a read flag, a timestamp and texts, so a screen can both open a message and
 * mark it read.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 消息列表 (paged). readStatus "1" means read; createTime is epoch milliseconds.
 */
public class MessageListModel extends DataModel {
    /**
     * Null when the reply has no value object, so check it before getPage or getList.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        private PageEntity page;
        private List<ListEntity> list;

        public PageEntity getPage() {
            return page;
        }

        public void setPage(PageEntity page) {
            this.page = page;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Paging state of one reply: irequestPageNum is the page answered, itotalPageCount the number of pages.
         */
        public static class PageEntity {
            /**
             * Defaults to 0 if absent; irequestPageNum equal to this, e.g. 5 of 5, means the last
             * page.
             */
            private int itotalPageCount;
            private int itotalRowCount;
            private int irequestPageNum;
            private int ipageRowCount;

            public int getItotalPageCount() {
                return itotalPageCount;
            }

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public int getItotalRowCount() {
                return itotalRowCount;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public int getIrequestPageNum() {
                return irequestPageNum;
            }

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public int getIpageRowCount() {
                return ipageRowCount;
            }

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }
        }

        /**
         * One message row; id and messageId are ints and default to 0 when their keys are missing.
         */
        public static class ListEntity {
            /** id of this row, used to mark it read */
            private int id;
            /** id of the message, used to open it */
            private int messageId;
            /**
             * A String, so compare with "1".equals(readStatus); a null value then counts as unread
             * rather than throwing.
             */
            private String readStatus;
            /**
             * A long because epoch milliseconds, around 1.5e12, exceed int's maximum of
             * 2147483647; a missing key reads as 0, the epoch itself.
             */
            private long createTime;
            private String desc;
            private String title;
            /**
             * Kept as the server's string and not checked against any fixed set here.
             */
            private String type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMessageId() {
                return messageId;
            }

            public void setMessageId(int messageId) {
                this.messageId = messageId;
            }

            public String getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(String readStatus) {
                this.readStatus = readStatus;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
