/*
 * Response bean for one page of the phone-sale share commission detail. It adds to DataModel a
 * value that pairs a PageEntity with the rows of that page. A reader takes page to learn which
 * page came back and how many exist, and list for the rows to show. Every money field in a row,
 * such as rent, arrears and commission, is kept as the string it arrived as, so any formatting or
 * arithmetic is left to the reader.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 购机分成佣金明细 (paged), one row per phone sold.
 */
public class ActDivCommsionDetailModel extends DataModel {
    /**
     * value is null until setValue runs, so check it before reading page or list.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Groups one page's paging numbers with that page's rows; both start null, so either getter
     * can return null.
     */
    public static class ValueEntity {
        private PageEntity page;
        private List<ListEntity> list;

        public PageEntity getPage() {
            return page;
        }

        public void setPage(PageEntity page) {
            this.page = page;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Paging state of one reply: irequestPageNum is the page answered, itotalPageCount the number of pages.
         */
        public static class PageEntity {
            /**
             * The four ints default to 0 when never set, so a reply without paging data reads as
             * zero pages and zero rows rather than failing.
             */
            private int itotalPageCount;
            private int itotalRowCount;
            private int irequestPageNum;
            private int ipageRowCount;

            public int getItotalPageCount() {
                return itotalPageCount;
            }

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public int getItotalRowCount() {
                return itotalRowCount;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public int getIrequestPageNum() {
                return irequestPageNum;
            }

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public int getIpageRowCount() {
                return ipageRowCount;
            }

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }
        }

        /**
         * One sold phone per row: number, opening date and package, then the money fields, none of
         * them parsed here.
         */
        public static class ListEntity {
            private String phone;
            private String openDate;
            private String packageName;
            /** 月租 */
            private String monthltRent;
            /** 欠费 */
            private String arrearage;
            /** 佣金 */
            private String commission;
            /**
             * remark is free text and, like every field of the row, stays null when never set.
             */
            private String remark;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getOpenDate() {
                return openDate;
            }

            public void setOpenDate(String openDate) {
                this.openDate = openDate;
            }

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public String getMonthltRent() {
                return monthltRent;
            }

            public void setMonthltRent(String monthltRent) {
                this.monthltRent = monthltRent;
            }

            public String getArrearage() {
                return arrearage;
            }

            public void setArrearage(String arrearage) {
                this.arrearage = arrearage;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
