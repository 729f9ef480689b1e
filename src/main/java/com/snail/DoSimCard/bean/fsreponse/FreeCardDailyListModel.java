/*
 * Holds one page of daily free-card earnings plus the paging block for that page. The value object
 * pairs page and list, so a screen loading more days reads page and appends list. Each day row
 * carries numeric primitives, so missing keys read as zero.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 免费卡活动每日收益 (paged).
 */
public class FreeCardDailyListModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Holds paging state and rows that arrive in the same value object of one reply.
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
             * An int defaulting to 0; when irequestPageNum reaches this count, e.g. page 4 of 4,
             * no further page should be requested.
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
         * One day of earnings; activityDate is the only text field and is kept unparsed.
         */
        public static class ListEntity {
            private String activityDate;
            private double amounts;
            /**
             * Paired with amounts, both primitives, so a missing key reads as 0 and 0.0 rather
             * than null, matching a day with no activity.
             */
            private int count;

            public String getActivityDate() {
                return activityDate;
            }

            public void setActivityDate(String activityDate) {
                this.activityDate = activityDate;
            }

            public double getAmounts() {
                return amounts;
            }

            public void setAmounts(double amounts) {
                this.amounts = amounts;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
