/*
 * Response bean for one page of the deposit reward records. It adds to DataModel a value that
 * pairs a PageEntity with the rows of that page. Each row holds the amount paid in, the activity
 * reward and the time. The amount is a double while the reward and time are strings, so a reader
 * handles the two numbers differently.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 预存奖励记录 (paged).
 */
public class ActMoneyImprestModel extends DataModel {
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
             * Unset ints stay 0, so missing paging data reads as zero pages and zero rows.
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
         * One reward record per row; the reward and time are kept as given, unparsed.
         */
        public static class ListEntity {
            /** 充值金额 */
            private double ttbNums;
            /** 活动奖励 */
            private String activityTtbNums;
            /** 时间 */
            private String update;

            /**
             * An unset ttbNums reads as 0.0, not null; a whole amount prints as, for example, 50.0
             * with Java's default conversion, so a display wanting 50 must format it.
             */
            public double getTtbNums() {
                return ttbNums;
            }

            public void setTtbNums(double ttbNums) {
                this.ttbNums = ttbNums;
            }

            public String getActivityTtbNums() {
                return activityTtbNums;
            }

            public void setActivityTtbNums(String activityTtbNums) {
                this.activityTtbNums = activityTtbNums;
            }

            public String getUpdate() {
                return update;
            }

            public void setUpdate(String update) {
                this.update = update;
            }
        }
    }
}
