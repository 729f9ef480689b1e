/*
 * Holds a list of per-date income records. Each record has text identifiers, commission amounts as
 * doubles, counts as ints and a creation time as a long. The outer class only stores and returns
 * the list through its setter and getter. ValueEntity is a plain bean whose setters assign fields
 * directly, with no checks. Nothing here computes or checks totals, so totalCommission need not
 * equal the sum of the other commission fields.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class MyIncomeChartModel extends DataModel {

    /**
     * Stays null until setValue is called, so callers must handle both a null list and an empty
     * one.
     */
    private List<ValueEntity> value;

    /**
     * Stores the given list itself, and getValue returns that same object, so a change made
     * through either reference is seen by every holder.
     */
    public void setValue(List<ValueEntity> value) {
        this.value = value;
    }

    public List<ValueEntity> getValue() {
        return value;
    }

    /**
     * One income row. Each field keeps Java's default (0, 0.0, 0L or null) until its setter runs,
     * so a missing amount reads back as 0.0 rather than failing.
     */
    public static class ValueEntity {
        private int id;
        /**
         * Dates are kept as unparsed text, so sorting or comparing rows by date depends on the
         * string format of whatever filled them.
         */
        private String incomedate;
        private String userid;
        private String account;
        private String bssno;
        private String channel;
        /**
         * Amounts are doubles, so sums over many rows can carry binary rounding error; for
         * example, 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double totalCommission;
        private double totalGameCommission;
        private double tconsumeIncome;
        /**
         * Counts are ints here, while the rows in MyIncomeModel hold the same counts as doubles,
         * so moving a value between the two needs a cast.
         */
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
         * A long whose unit this class does not fix.
         */
        private long createtime;
        /**
         * Both rates are typed Object, so the getters give no type guarantee and a caller must
         * check the runtime type before casting.
         */
        private Object gameRate;
        private Object cardRate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIncomedate() {
            return incomedate;
        }

        public void setIncomedate(String incomedate) {
            this.incomedate = incomedate;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getBssno() {
            return bssno;
        }

        public void setBssno(String bssno) {
            this.bssno = bssno;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public double getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(double totalCommission) {
            this.totalCommission = totalCommission;
        }

        public double getTotalGameCommission() {
            return totalGameCommission;
        }

        public void setTotalGameCommission(double totalGameCommission) {
            this.totalGameCommission = totalGameCommission;
        }

        public double getTconsumeIncome() {
            return tconsumeIncome;
        }

        public void setTconsumeIncome(double tconsumeIncome) {
            this.tconsumeIncome = tconsumeIncome;
        }

        public int getTconsumeOrdercount() {
            return tconsumeOrdercount;
        }

        public void setTconsumeOrdercount(int tconsumeOrdercount) {
            this.tconsumeOrdercount = tconsumeOrdercount;
        }

        public double getTconsumeCommission() {
            return tconsumeCommission;
        }

        public void setTconsumeCommission(double tconsumeCommission) {
            this.tconsumeCommission = tconsumeCommission;
        }

        public double getTdloadCommission() {
            return tdloadCommission;
        }

        public void setTdloadCommission(double tdloadCommission) {
            this.tdloadCommission = tdloadCommission;
        }

        public int getTdloadCount() {
            return tdloadCount;
        }

        public void setTdloadCount(int tdloadCount) {
            this.tdloadCount = tdloadCount;
        }

        public int getCardCount() {
            return cardCount;
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        public double getCardCommission() {
            return cardCommission;
        }

        public void setCardCommission(double cardCommission) {
            this.cardCommission = cardCommission;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public double getGoodsCommission() {
            return goodsCommission;
        }

        public void setGoodsCommission(double goodsCommission) {
            this.goodsCommission = goodsCommission;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public Object getGameRate() {
            return gameRate;
        }

        public void setGameRate(Object gameRate) {
            this.gameRate = gameRate;
        }

        public Object getCardRate() {
            return cardRate;
        }

        public void setCardRate(Object cardRate) {
            this.cardRate = cardRate;
        }
    }
}
