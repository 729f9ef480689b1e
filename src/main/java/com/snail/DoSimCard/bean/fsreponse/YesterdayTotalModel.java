/*
 * Holds one income-summary record as a ValueEntity with 22 private fields, each with one getter
 * and one setter that store and return the value unchanged. Seven fields are double, five are int,
 * createtime is long and the remaining nine are Strings. Unset numeric fields read as 0 and unset
 * strings as null.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class YesterdayTotalModel extends DataModel {

    /**
     * Null until setValue runs; getValue returns this same object, not a copy.
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Static nested class, created empty through the implicit constructor and filled by its
     * setters.
     */
    public static class ValueEntity {

        /**
         * totalCommission and totalGameCommission are stored values, not sums. Nothing here adds
         * up the card, goods or other commission fields, so the totals match those parts only if
         * whoever set them made them match.
         */
        private double totalCommission;
        private double totalGameCommission;
        private double tconsumeIncome;
        /**
         * Counts are int and commissions double, so dividing a commission by a count gives a
         * double, but dividing two counts, e.g. 7 / 2, gives 3 unless one of them is cast first.
         */
        private int tconsumeOrdercount;
        private double tconsumeCommission;
        private double tdloadCommission;
        private int tdloadCount;
        private int cardCount;
        private double cardCommission;
        private double goodsCommission;
        private int goodsCount;
        private String channel;
        private int id;
        private String incomedate;
        /**
         * Held as long, so it can take values beyond the int range; 0 is both a valid argument to
         * setCreatetime and what an unset field reads as.
         */
        private long createtime;
        private String bssno;
        private String account;
        /**
         * userid is a String while id is an int, so the two cannot be compared or swapped without
         * parsing.
         */
        private String userid;
        private String contactName;
        private String contactPhone;
        /**
         * gameRate and cardRate are Strings, so arithmetic on them needs parsing, e.g.
         * Double.parseDouble("0.05") gives 0.05, while null or non-numeric text throws.
         */
        private String gameRate;
        private String cardRate;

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

        /**
         * Stores the value as given; no unit or range is checked.
         */
        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getGameRate() {
            return gameRate;
        }

        public void setGameRate(String gameRate) {
            this.gameRate = gameRate;
        }

        public String getCardRate() {
            return cardRate;
        }

        public void setCardRate(String cardRate) {
            this.cardRate = cardRate;
        }
    }
}
