/*
 * Holds one page of income records. The outer class wraps a ValueEntity, which pairs a PageEntity
 * of paging counters with a list of ListEntity rows. Each class is a plain bean whose setters
 * assign fields without checks. The page counters and the list length are therefore separate
 * values that nothing here reconciles. ListEntity carries the same income fields as the chart rows
 * in MyIncomeChartModel, adds goodsRate, and stores every count as a double.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class MyIncomeModel extends DataModel {
    /**
     * Null until setValue runs; the getter returns the stored object itself, not a copy.
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Groups the paging data with the rows of that page; either part can be null on its own if
     * only one setter was called.
     */
    public static class ValueEntity {
        private PageEntity page;
        /**
         * Held by reference, so adding to or removing from the list returned by getList changes
         * this object's content.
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
         * Four paging counters, stored exactly as set.
         */
        public static class PageEntity {
            private int ipageRowCount;
            /**
             * The page number this batch answers; the class does not fix whether numbering starts
             * at 0 or 1.
             */
            private int irequestPageNum;
            private int itotalRowCount;
            /**
             * Nothing makes this match the other counters; for example, 45 rows at 20 per page
             * would be 3 pages, yet any value given to the setter is kept.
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
         * One income row of the page. Fields default to 0, 0.0, 0L or null until set.
         */
        public static class ListEntity {
            private int id;
            private String incomedate;
            private String userid;
            private String account;
            private String bssno;
            private String channel;
            private double totalCommission;
            private double totalGameCommission;
            private double tconsumeIncome;
            /**
             * Counts such as this one are doubles, so a count of 3 reads back as 3.0, and showing
             * it as a whole number needs a cast or formatting.
             */
            private double tconsumeOrdercount;
            private double tconsumeCommission;
            private double tdloadCommission;
            private double tdloadCount;
            private double cardCount;
            private double cardCommission;
            private double goodsCount;
            private double goodsCommission;
            private String contactName;
            private String contactPhone;
            /**
             * A long whose unit this class does not fix.
             */
            private long createtime;
            /**
             * The three rates are typed Object, so a caller must test the runtime type before
             * using one as a number or as text.
             */
            private Object gameRate;
            private Object cardRate;
            private Object goodsRate;

            public void setId(int id) {
                this.id = id;
            }

            public void setIncomedate(String incomedate) {
                this.incomedate = incomedate;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setBssno(String bssno) {
                this.bssno = bssno;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setTotalCommission(double totalCommission) {
                this.totalCommission = totalCommission;
            }

            public void setTotalGameCommission(double totalGameCommission) {
                this.totalGameCommission = totalGameCommission;
            }

            public void setTconsumeIncome(double tconsumeIncome) {
                this.tconsumeIncome = tconsumeIncome;
            }

            public void setTconsumeOrdercount(double tconsumeOrdercount) {
                this.tconsumeOrdercount = tconsumeOrdercount;
            }

            public void setTconsumeCommission(double tconsumeCommission) {
                this.tconsumeCommission = tconsumeCommission;
            }

            public void setTdloadCommission(double tdloadCommission) {
                this.tdloadCommission = tdloadCommission;
            }

            public void setTdloadCount(double tdloadCount) {
                this.tdloadCount = tdloadCount;
            }

            public void setCardCount(double cardCount) {
                this.cardCount = cardCount;
            }

            public void setCardCommission(double cardCommission) {
                this.cardCommission = cardCommission;
            }

            public void setGoodsCount(double goodsCount) {
                this.goodsCount = goodsCount;
            }

            public void setGoodsCommission(double goodsCommission) {
                this.goodsCommission = goodsCommission;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setGameRate(Object gameRate) {
                this.gameRate = gameRate;
            }

            public void setCardRate(Object cardRate) {
                this.cardRate = cardRate;
            }

            public void setGoodsRate(Object goodsRate) {
                this.goodsRate = goodsRate;
            }

            public int getId() {
                return id;
            }

            public String getIncomedate() {
                return incomedate;
            }

            public String getUserid() {
                return userid;
            }

            public String getAccount() {
                return account;
            }

            public String getBssno() {
                return bssno;
            }

            public String getChannel() {
                return channel;
            }

            public double getTotalCommission() {
                return totalCommission;
            }

            public double getTotalGameCommission() {
                return totalGameCommission;
            }

            public double getTconsumeIncome() {
                return tconsumeIncome;
            }

            public double getTconsumeOrdercount() {
                return tconsumeOrdercount;
            }

            public double getTconsumeCommission() {
                return tconsumeCommission;
            }

            public double getTdloadCommission() {
                return tdloadCommission;
            }

            public double getTdloadCount() {
                return tdloadCount;
            }

            public double getCardCount() {
                return cardCount;
            }

            public double getCardCommission() {
                return cardCommission;
            }

            public double getGoodsCount() {
                return goodsCount;
            }

            public double getGoodsCommission() {
                return goodsCommission;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public long getCreatetime() {
                return createtime;
            }

            public Object getGameRate() {
                return gameRate;
            }

            public Object getCardRate() {
                return cardRate;
            }

            public Object getGoodsRate() {
                return goodsRate;
            }
        }
    }
}
