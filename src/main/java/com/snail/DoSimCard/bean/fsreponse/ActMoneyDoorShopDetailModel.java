/*
 * Response bean for one page of the store monthly reward detail. It adds to DataModel a value that
 * pairs a PageEntity with that page's rows. Each row has a phone and four string fields; amount,
 * consume and fee carry the same names as the totals in ActMoneyDoorShopModel. Nothing here parses
 * or sums the strings, so totals must be computed or fetched separately.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 门店月度奖励明细 (paged).
 */
public class ActMoneyDoorShopDetailModel extends DataModel {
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
     * page and list both start null, so either getter can return null for a reply that lacks them.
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
             * Each unset int stays 0, so a missing paging object reads as zero pages and zero
             * rows.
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
         * One row per phone; every field is a string kept exactly as received, null when never
         * set.
         */
        public static class ListEntity {
            private String phone;
            private String amount;
            private String consume;
            private String fee;
            private String netIn;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getConsume() {
                return consume;
            }

            public void setConsume(String consume) {
                this.consume = consume;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getNetIn() {
                return netIn;
            }

            public void setNetIn(String netIn) {
                this.netIn = netIn;
            }
        }
    }
}
