/*
 * Response bean for one page of the data-package reward records. It adds to DataModel a value that
 * pairs a PageEntity with the rows of that page. Each row holds a phone, its creation time, the
 * package name and ttbNum, all as strings. No date or number is parsed here, so sorting or summing
 * rows needs the reader to convert them first.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 流量包奖励记录 (paged).
 */
public class ActMoneyFlowModel extends DataModel {
    /**
     * value is null until setValue runs, so check it before reading page or list.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * page and list both start null, so either getter can return null.
     */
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
             * Unset ints stay 0, so a reply without paging data reads as zero pages and zero rows.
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
         * One reward record per row, all fields null until set.
         */
        public static class ListEntity {
            private String phone;
            /**
             * createTime is an unparsed string, so sorting by it orders text, not dates.
             */
            private String createTime;
            private String pkgName;
            private String ttbNum;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPkgName() {
                return pkgName;
            }

            public void setPkgName(String pkgName) {
                this.pkgName = pkgName;
            }

            public String getTtbNum() {
                return ttbNum;
            }

            public void setTtbNum(String ttbNum) {
                this.ttbNum = ttbNum;
            }
        }
    }
}
