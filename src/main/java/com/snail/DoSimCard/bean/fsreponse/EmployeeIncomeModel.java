/*
 * Holds one paged result of per-account income rows. The top-level model carries a ValueEntity,
 * which pairs a PageEntity of paging counters with a list of ListEntity rows. The classes only
 * store and return what they are given. No method computes, checks or converts a value, so every
 * count, amount and date arrives already formed from whoever calls the setters. Fields that are
 * never set keep Java defaults: 0 for int, 0.0 for double, 0L for long, and null for String,
 * Object and the list. Nothing here synchronizes access, so an instance shared across threads
 * needs outside coordination.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Adds only the value payload to whatever DataModel carries. If the payload was never set,
 * getValue returns null, so callers must check it before reaching page or list.
 */
public class EmployeeIncomeModel extends DataModel {

    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Groups paging metadata with the rows of the current page. The two are set independently, so
     * one may be present while the other is null.
     */
    public static class ValueEntity {

        private PageEntity page;

        private List<ListEntity> list;

        public void setPage(PageEntity page) {
            this.page = page;
        }

        /**
         * Stores the caller's list reference as is, without copying. Later changes to that list,
         * or to the list returned by getList, therefore show up here too. An empty list and a null
         * list are both accepted.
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
         * Paging counters kept exactly as set. Nothing here derives one from another or checks
         * that they agree. With 25 total rows and 10 rows per page, the total page count stays
         * whatever was passed (0 if never set) and is not computed as 3.
         */
        public static class PageEntity {
            private int ipageRowCount;
            /**
             * The page number is a plain int. This class does not say whether counting starts at 0
             * or 1, and it stores any value, including a negative one.
             */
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
         * One row of income figures for an account and date. Counts are int, money-like figures
         * are double, and the date and identifiers are plain strings with no enforced format.
         * Comparing or sorting by incomedate therefore depends on the text the caller supplied.
         */
        public static class ListEntity {

            private int id;
            private String incomedate;
            private String userid;
            private String account;
            private String bssno;
            private String channel;
            /**
             * The total is stored beside its parts (the consume, download, card and goods
             * commissions) but is never summed from them here, so it need not equal their sum.
             */
            private double totalCommission;
            private double totalGameCommission;
            private double tconsumeIncome;
            private int tconsumeOrdercount;
            private double tconsumeCommission;
            private double tdloadCommission;
            private int tdloadCount;
            private int cardCount;
            private double cardCommission;
            private int goodsCount;
            private double goodsCommission;
            private String contactName;
            private String contactPhone;
            /**
             * A long holds values beyond the int range. It stays 0 when never set, which cannot be
             * told apart from an explicit 0.
             */
            private long createtime;
            /**
             * gameRate and cardRate are typed Object, so any value is accepted. A reader must test
             * the runtime type before casting, because a wrong cast throws ClassCastException.
             */
            private Object gameRate;
            private Object cardRate;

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

            public void setTconsumeOrdercount(int tconsumeOrdercount) {
                this.tconsumeOrdercount = tconsumeOrdercount;
            }

            public void setTconsumeCommission(double tconsumeCommission) {
                this.tconsumeCommission = tconsumeCommission;
            }

            public void setTdloadCommission(double tdloadCommission) {
                this.tdloadCommission = tdloadCommission;
            }

            public void setTdloadCount(int tdloadCount) {
                this.tdloadCount = tdloadCount;
            }

            public void setCardCount(int cardCount) {
                this.cardCount = cardCount;
            }

            public void setCardCommission(double cardCommission) {
                this.cardCommission = cardCommission;
            }

            public void setGoodsCount(int goodsCount) {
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

            public int getTconsumeOrdercount() {
                return tconsumeOrdercount;
            }

            public double getTconsumeCommission() {
                return tconsumeCommission;
            }

            public double getTdloadCommission() {
                return tdloadCommission;
            }

            public int getTdloadCount() {
                return tdloadCount;
            }

            public int getCardCount() {
                return cardCount;
            }

            public double getCardCommission() {
                return cardCommission;
            }

            public int getGoodsCount() {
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

            /**
             * Returns the stored Object untouched, or null when it was never set.
             */
            public Object getGameRate() {
                return gameRate;
            }

            public Object getCardRate() {
                return cardRate;
            }
        }
    }
}
