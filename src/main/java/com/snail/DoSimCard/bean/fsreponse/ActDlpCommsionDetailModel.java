/*
 * Response bean for one page of the phone-sale deposit commission detail. It adds to DataModel a
 * value holding a PageEntity with the paging numbers and the list of rows for that page. Each row
 * names the phone, opening date and package, then the minimum deposit, the deposit actually made
 * and the commission. All of these are strings stored as received, so any comparison or sum needs
 * parsing by the reader.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 购机存费佣金明细 (paged), one row per phone sold.
 */
public class ActDlpCommsionDetailModel extends DataModel {
    /**
     * value is null until setValue runs; callers should check it before reaching page or list.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Both page and list start null, so an empty reply leaves both getters returning null, not an
     * empty page.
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
             * Unset ints stay 0, so a missing paging object reads as zero pages and zero rows.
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
         * One sold phone per row; all fields are strings kept as given.
         */
        public static class ListEntity {
            private String phone;
            private String openDate;
            private String packageName;
            /** 最低预存 */
            private String miniDeposit;
            /** 实际预存 */
            private String realDeposit;
            /** 佣金 */
            private String commission;
            /**
             * remark is free text and stays null when never set.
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

            public String getMiniDeposit() {
                return miniDeposit;
            }

            public void setMiniDeposit(String miniDeposit) {
                this.miniDeposit = miniDeposit;
            }

            public String getRealDeposit() {
                return realDeposit;
            }

            public void setRealDeposit(String realDeposit) {
                this.realDeposit = realDeposit;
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
