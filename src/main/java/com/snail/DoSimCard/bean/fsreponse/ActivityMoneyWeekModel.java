/*
 * Holds one reply of weekly first-level flow points. The value object carries the queried span as
 * beginDate and endDate, plus one row per week. Dates and amounts stay as text exactly as sent.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 一级流量积分 by week: date "yyyy-MM", number the week of that month (1-4).
 */
public class ActivityMoneyWeekModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        /**
         * Together with endDate, these are the bounds of the span the rows cover, kept as the
         * server's strings and not parsed here.
         */
        private String beginDate;
        private String endDate;
        private List<ListEntity> list;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            private String date;
            /**
             * A String, so parse it before arithmetic; with the 1 to 4 range, date plus number
             * together identify one row.
             */
            private String number;
            private String amount;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
