package com.snail.DoSimCard.bean.fsreponse;

/**
 * Home page summary. value holds income totals and yesterday's figures.
 */
public class HomePageInfoModel extends DataModel {

    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Amounts are doubles, so a missing key reads 0.0, the same as a real zero. yesterdayDate is
     * kept as the string received, not parsed.
     */
    public static class ValueEntity {
        private double totalIncome;
        private double yesterdayIncome;
        private String yesterdayDate;
        private double gameTotalIncome;
        private double yesterdayGameIncome;

        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setYesterdayIncome(double yesterdayIncome) {
            this.yesterdayIncome = yesterdayIncome;
        }

        public void setYesterdayDate(String yesterdayDate) {
            this.yesterdayDate = yesterdayDate;
        }

        public void setGameTotalIncome(double gameTotalIncome) {
            this.gameTotalIncome = gameTotalIncome;
        }

        public void setYesterdayGameIncome(double yesterdayGameIncome) {
            this.yesterdayGameIncome = yesterdayGameIncome;
        }

        public double getTotalIncome() {
            return totalIncome;
        }

        public double getYesterdayIncome() {
            return yesterdayIncome;
        }

        public String getYesterdayDate() {
            return yesterdayDate;
        }

        public double getGameTotalIncome() {
            return gameTotalIncome;
        }

        public double getYesterdayGameIncome() {
            return yesterdayGameIncome;
        }
    }
}
