/*
 * Holds one page of per-item records together with paging counters inside a single value object.
 * ShopDetailModel wraps ValueEntity, which pairs a PageEntity with a list of ListEntity records.
 * Every class here is a plain holder with getters and setters and does no checking or computation;
 * none of them implements Parcelable.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class ShopDetailModel extends DataModel {

    /**
     * Null until setValue is called; callers reading getValue().getPage() must check for null
     * first.
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * The page of records plus its paging counters; both fields start as null.
     */
    public static class ValueEntity {

        private PageEntity page;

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

        /**
         * Returns the stored list itself rather than a copy, so changes made by a caller show
         * through this object.
         */
        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Same four int counters as the page type of the search result, but a separate class;
         * counters never set read as 0.
         */
        public static class PageEntity {
            private int itotalPageCount;
            private int ipageRowCount;
            private int irequestPageNum;
            private int itotalRowCount;

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public int getItotalPageCount() {
                return itotalPageCount;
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
        }

        /**
         * One record mixing int identifiers, string fields and numeric totals; numeric fields
         * default to 0 when not set, so 0 cannot be told apart from a missing value.
         */
        public static class ListEntity {
            private int id;
            private String incomeDate;
            private int userId;
            private String account;
            private String channel;
            private String bssNo;
            private int goodId;
            private String goodName;
            private int goodsCount;
            /**
             * Held as a double, so a decimal amount such as 0.1 is stored only approximately and
             * needs rounding when shown.
             */
            private double goodsCommission;
            /**
             * Held as a long, so values too large for an int fit here.
             */
            private long createtime;

            public void setId(int id) {
                this.id = id;
            }

            public void setIncomeDate(String incomeDate) {
                this.incomeDate = incomeDate;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setBssNo(String bssNo) {
                this.bssNo = bssNo;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public void setGoodsCommission(double goodsCommission) {
                this.goodsCommission = goodsCommission;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getId() {
                return id;
            }

            public String getIncomeDate() {
                return incomeDate;
            }

            public int getUserId() {
                return userId;
            }

            public String getAccount() {
                return account;
            }

            public String getChannel() {
                return channel;
            }

            public String getBssNo() {
                return bssNo;
            }

            public int getGoodId() {
                return goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public double getGoodsCommission() {
                return goodsCommission;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
