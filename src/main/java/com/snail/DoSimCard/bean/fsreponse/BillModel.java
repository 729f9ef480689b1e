/*
 * Carries one page of account bill records. value holds a ValueEntity that pairs paging counters
 * in PageEntity with a list of ListEntity rows, each describing one cash movement tied to an
 * order. The three nested classes only store what their setters receive, so reading before
 * anything is set gives null for objects and zero for numbers.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class BillModel extends DataModel {
    /**
     * page : {"ipageRowCount":10,"irequestPageNum":1,"itotalRowCount":2,"itotalPageCount":1}
     * list : [{"id":8,"userId":10000036,"originalCash":0,"orderCash":"0.01","finalCash":10000000089.48,"orderId":423,"operator":"号卡注卡冻结","type":"0","createTime":1472130342000},{"id":7,"userId":10000036,"originalCash":0,"orderCash":"0.01","finalCash":10000000089.49,"orderId":15,"operator":"号卡激活冻结","type":"0","createTime":1471856320000}]
     */

    private ValueEntity value;

    /**
     * Replaces the whole page payload; nothing is merged with an earlier value.
     */
    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Both page and list stay null until their setters run, so a caller should check list before
     * iterating it.
     */
    public static class ValueEntity {
        /**
         * ipageRowCount : 10
         * irequestPageNum : 1
         * itotalRowCount : 2
         * itotalPageCount : 1
         */

        private PageEntity page;
        /**
         * id : 8
         * userId : 10000036
         * originalCash : 0
         * orderCash : 0.01
         * finalCash : 10000000089.48
         * orderId : 423
         * operator : 号卡注卡冻结
         * type : 0
         * createTime : 1472130342000
         */

        private List<ListEntity> list;

        public void setPage(PageEntity page) {
            this.page = page;
        }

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
         * Paging counters as received; in the sample, 2 rows at 10 rows per page fill 1 page when
         * page 1 is requested.
         */
        public static class PageEntity {
            private int ipageRowCount;
            private int irequestPageNum;
            private int itotalRowCount;
            /**
             * Not derived here from the row counts; it holds whatever value was last set.
             */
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
         * One bill row with mixed amount types: originalCash and finalCash are text while
         * orderCash is a double, so arithmetic across them needs parsing first.
         */
        public static class ListEntity {
            private int id;
            private int userId;
            private String originalCash;
            private double orderCash;
            /**
             * The sample value 10000000089.48 is kept as text, decimal places included, rather
             * than converted to a number.
             */
            private String finalCash;
            private int orderId;
            private String operator;
            /**
             * A text code such as 0 in the sample, so compare it as a string, not a number.
             */
            private String type;
            /**
             * A long because sample values such as 1472130342000 exceed the int maximum of
             * 2147483647.
             */
            private long createTime;

            public void setId(int id) {
                this.id = id;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setOriginalCash(String originalCash) {
                this.originalCash = originalCash;
            }

            public void setOrderCash(double orderCash) {
                this.orderCash = orderCash;
            }

            public void setFinalCash(String finalCash) {
                this.finalCash = finalCash;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getOriginalCash() {
                return originalCash;
            }

            public double getOrderCash() {
                return orderCash;
            }

            public String getFinalCash() {
                return finalCash;
            }

            public int getOrderId() {
                return orderId;
            }

            public String getOperator() {
                return operator;
            }

            public String getType() {
                return type;
            }

            public long getCreateTime() {
                return createTime;
            }


        }
    }
}
