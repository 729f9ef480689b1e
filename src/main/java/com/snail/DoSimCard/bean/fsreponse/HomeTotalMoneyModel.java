package com.snail.DoSimCard.bean.fsreponse;

/**
 * Income summary for the home page. value holds totals, per-source breakdowns, order counts and
 * rates.
 */
public class HomeTotalMoneyModel extends DataModel{

    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Each total arrives as its own field, and nothing here checks them against their parts. For
     * example, totalCashIncome is not compared with dloadCashIncome + consumeCashIncome +
     * shareCashIncome. Missing numbers read 0 and missing strings read null.
     */
    public static class ValueEntity {
        /**
         * Rates are strings as received, not numbers. Parse them before doing arithmetic.
         */
        private String goodsRate;

        public String getGoodsRate() {
            return goodsRate;
        }

        public void setGoodsRate(String goodsRate) {
            this.goodsRate = goodsRate;
        }

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        /**
         * calculatedate is kept as the string received, not parsed.
         */
        private String calculatedate;
        private String userid;

        public String getCalculatedate() {
            return calculatedate;
        }

        public void setCalculatedate(String calculatedate) {
            this.calculatedate = calculatedate;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        private String account;
        private String bssno;
        private String channel;
        /**
         * Amounts are binary doubles, so sums can carry small errors: 0.1 + 0.2 gives
         * 0.30000000000000004. Round when formatting for display.
         */
        private double totalIncome;//总计收入
        private double dloadIncome;//下载收入
        private double consumeIncome;//激活话费收入
        private double shareIncome;//分享收入
        private double totalGameIncome;//游戏推广总收入
        private double dloadCashIncome;//充值中心下载赚现金收入
        private double consumeCashIncome;//充值中心消费赚现金收入
        private double shareCashIncome;//充值中心分享赚现金收入
        private double totalCashIncome;//充值中心总计赚现金收入
        private double dloadTubiIncome;//下载赚宿粮收入
        private double consumeTubiIncome;//消费赚宿粮收入
        private double shareTubiIncome;//分享赚宿粮收入
        private double totalTubiIncome;//总计赚宿粮收入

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

        public double getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }

        public double getDloadIncome() {
            return dloadIncome;
        }

        public void setDloadIncome(double dloadIncome) {
            this.dloadIncome = dloadIncome;
        }

        public double getConsumeIncome() {
            return consumeIncome;
        }

        public void setConsumeIncome(double consumeIncome) {
            this.consumeIncome = consumeIncome;
        }

        public double getShareIncome() {
            return shareIncome;
        }

        public void setShareIncome(double shareIncome) {
            this.shareIncome = shareIncome;
        }

        public double getTotalGameIncome() {
            return totalGameIncome;
        }

        public void setTotalGameIncome(double totalGameIncome) {
            this.totalGameIncome = totalGameIncome;
        }

        public double getDloadCashIncome() {
            return dloadCashIncome;
        }

        public void setDloadCashIncome(double dloadCashIncome) {
            this.dloadCashIncome = dloadCashIncome;
        }

        public double getConsumeCashIncome() {
            return consumeCashIncome;
        }

        public void setConsumeCashIncome(double consumeCashIncome) {
            this.consumeCashIncome = consumeCashIncome;
        }

        public double getShareCashIncome() {
            return shareCashIncome;
        }

        public void setShareCashIncome(double shareCashIncome) {
            this.shareCashIncome = shareCashIncome;
        }

        public double getTotalCashIncome() {
            return totalCashIncome;
        }

        public void setTotalCashIncome(double totalCashIncome) {
            this.totalCashIncome = totalCashIncome;
        }

        public double getDloadTubiIncome() {
            return dloadTubiIncome;
        }

        public void setDloadTubiIncome(double dloadTubiIncome) {
            this.dloadTubiIncome = dloadTubiIncome;
        }

        public double getConsumeTubiIncome() {
            return consumeTubiIncome;
        }

        public void setConsumeTubiIncome(double consumeTubiIncome) {
            this.consumeTubiIncome = consumeTubiIncome;
        }

        public double getShareTubiIncome() {
            return shareTubiIncome;
        }

        public void setShareTubiIncome(double shareTubiIncome) {
            this.shareTubiIncome = shareTubiIncome;
        }

        public double getTotalTubiIncome() {
            return totalTubiIncome;
        }

        public void setTotalTubiIncome(double totalTubiIncome) {
            this.totalTubiIncome = totalTubiIncome;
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

        /**
         * Counts are ints and read 0 when absent, the same as a real zero.
         */
        private int cardCount;//卡订单数量
        private double cardCommission;//卡提成
        private int goodsCount;//商品订单数量
        private double goodsCommission;//商品提成

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        /**
         * Kept as the long received. No unit or time zone is applied here.
         */
        private long createtime;//提交时间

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

        private String gameRate;//游戏提成
        private String cardRate;//卡提成
    }
}
