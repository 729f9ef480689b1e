/*
 * Holds one page of activity records. The model wraps a ValueEntity pairing PageEntity paging
 * counters with a list of ListEntity rows, each giving an activity's name, id, dates, a count and
 * an amount for a user and agent. The classes only store and return values. Nothing sums rows,
 * derives page totals or checks date order, and unset fields keep the Java defaults of 0, 0.0 or
 * null.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class FreeCardDetailModel extends DataModel {

    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity {

        private PageEntity page;

        private List<ListEntity> list;

        public void setPage(PageEntity page) {
            this.page = page;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so edits on either side are
         * shared. Null and an empty list are both stored as given.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public PageEntity getPage() {
            return page;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Stores the counters exactly as set. With itotalRowCount 25 and ipageRowCount 10,
         * itotalPageCount stays whatever was set rather than becoming 3.
         */
        public static class PageEntity {
            private int ipageRowCount;
            private int irequestPageNum;
            private int itotalRowCount;
            private int itotalPageCount;

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public int getIpageRowCount() {
                return ipageRowCount;
            }

            public int getIrequestPageNum() {
                return irequestPageNum;
            }

            public int getItotalRowCount() {
                return itotalRowCount;
            }

            public int getItotalPageCount() {
                return itotalPageCount;
            }
        }

        /**
         * One activity row. beginDate and endDate are independent strings, so an end before the
         * start, or an empty date, is stored without complaint.
         */
        public static class ListEntity {
            private int id;
            private int userId;
            private int agentId;
            /**
             * count and amounts are separate values, and amounts is not derived from count here. A
             * row may therefore carry an amount with count 0, or the reverse.
             */
            private int count;
            private double amounts;
            private String activityId;
            private String activityDate;
            private String activityName;
            private String beginDate;
            private String endDate;

            public void setId(int id) {
                this.id = id;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setAgentId(int agentId) {
                this.agentId = agentId;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setAmounts(double amounts) {
                this.amounts = amounts;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public void setActivityDate(String activityDate) {
                this.activityDate = activityDate;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public int getAgentId() {
                return agentId;
            }

            public int getCount() {
                return count;
            }

            /**
             * Returns the stored double as is. It is 0.0 when never set, which reads the same as a
             * real zero amount.
             */
            public double getAmounts() {
                return amounts;
            }

            public String getActivityId() {
                return activityId;
            }

            public String getActivityDate() {
                return activityDate;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }
        }
    }
}
