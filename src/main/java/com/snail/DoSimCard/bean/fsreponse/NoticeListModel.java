/*
 * Reply to FSNetTask.getNoticeList, filled from JSON by FSRequestHelper: value holds one page of
 * notices plus the paging state of that reply. The nested types follow the nesting of the JSON,
 * from value to page and list, so each field name must match its key in the reply. A caller reads
 * list for the rows and page to decide whether to ask for the next page.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 公告列表 (paged). cReadStatus "1" means read.
 */
public class NoticeListModel extends DataModel {
    /**
     * Null until the reply sets it, and page and list inside it can be null too, so check each
     * level before reading a row.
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
             * These ints stay 0 when the reply omits them. With irequestPageNum 3 and
             * itotalPageCount 3 the last page is in hand, and asking getNoticeList for page 4 goes
             * past the end.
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

        public static class ListEntity {
            /**
             * Numeric here, while FSNetTask.getNoticeDetail and setNoticeRead take ids as strings,
             * so convert it with String.valueOf before passing it on.
             */
            private int id;
            /**
             * Compare it with "1".equals(cReadStatus), which also gives false when the key is
             * missing and the field stays null.
             */
            private String cReadStatus;
            private String cDate;
            private String cTitle;
            private String cDesc;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getcReadStatus() {
                return cReadStatus;
            }

            public void setcReadStatus(String cReadStatus) {
                this.cReadStatus = cReadStatus;
            }

            public String getCDate() {
                return cDate;
            }

            public void setCDate(String cDate) {
                this.cDate = cDate;
            }

            public String getCTitle() {
                return cTitle;
            }

            public void setCTitle(String cTitle) {
                this.cTitle = cTitle;
            }

            public String getcDesc() {
                return cDesc;
            }

            public void setcDesc(String cDesc) {
                this.cDesc = cDesc;
            }
        }
    }
}
