/*
 * Holds one page of account movement rows plus the paging block for that page. The value object
 * pairs page and list, so a list screen reads page to decide whether to fetch more and appends
 * list. Unlike most amounts in these replies, money arrives as a number.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 账户变动明细 (paged).
 */
public class BalanceListModel extends DataModel {
    /**
     * Null when the reply has no value object, so check it before calling getPage or getList.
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
         * Both page and list sit in the same value object, so one reply always carries its own
         * paging state.
         */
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
             * Defaults to 0 when the key is missing; irequestPageNum equal to this value, e.g. 2
             * of 2, means no further page exists.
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
         * One balance change; businessType and businessName are text from the server and are not
         * checked against any set here.
         */
        public static class ListEntity {
            private String businessId;
            private String businessName;
            private String businessType;
            /**
             * A primitive double, so a missing key reads as 0.0 and cannot be told apart from a
             * real zero amount.
             */
            private double money;
            /**
             * Kept as the server's string and not parsed, so its format is whatever the reply
             * sends.
             */
            private String time;

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
