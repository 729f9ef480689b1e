/*
 * Holds a single value object made of many counts, amounts and text fields, with getters and
 * setters only. Counts are ints, amounts are doubles, createtime is a long, and the rates and
 * several identifiers are kept as strings. Nothing here sums, derives or checks any field, so any
 * relation between a total and its parts is up to the code that fills the object.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class SingleDayIncomeModel extends DataModel {

    /**
     * Null until setValue is called; callers must check before reading any field.
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Plain holder; numeric fields never set read as 0 and string fields as null.
     */
    public static class ValueEntity {
        /**
         * A double like the other amounts, so decimal values are approximate and need rounding for
         * display.
         */
        private double totalCommission;
        private double totalGameCommission;
        private double tconsumeIncome;
        /**
         * Kept as a string rather than a number, so any arithmetic on it needs parsing first,
         * which can fail on non-numeric text.
         */
        private String gameRate;
        private int tconsumeOrdercount;
        /**
         * A string like gameRate; parse before use in calculations.
         */
        private String cardRate;
        private double tconsumeCommission;
        private double tdloadCommission;
        private int tdloadCount;
        private int cardCount;
        private double cardCommission;
        private int goodsCount;
        private double goodsCommission;
        /**
         * An int, while userid below is a string.
         */
        private int id;
        private String incomedate;
        /**
         * A string here, unlike the int userId in the shop detail records.
         */
        private String userid;
        private String account;
        private String bssno;
        private String channel;
        private String contactName;
        private String contactPhone;
        /**
         * A long, so it holds values beyond the int range.
         */
        private long createtime;

        public void setTotalCommission(double totalCommission) {
            this.totalCommission = totalCommission;
        }

        public void setTotalGameCommission(double totalGameCommission) {
            this.totalGameCommission = totalGameCommission;
        }

        public void setTconsumeIncome(double tconsumeIncome) {
            this.tconsumeIncome = tconsumeIncome;
        }

        public void setGameRate(String gameRate) {
            this.gameRate = gameRate;
        }

        public void setTconsumeOrdercount(int tconsumeOrdercount) {
            this.tconsumeOrdercount = tconsumeOrdercount;
        }

        public void setCardRate(String cardRate) {
            this.cardRate = cardRate;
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

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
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

        public String getGameRate() {
            return gameRate;
        }

        public int getTconsumeOrdercount() {
            return tconsumeOrdercount;
        }

        public String getCardRate() {
            return cardRate;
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

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
