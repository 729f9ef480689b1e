/*
 * Reply to FSNetTask.getRemitAccountRecord, which pages through the 划账 records between a begin
 * date and an end date. FSRequestHelper fills value from JSON by field name: list carries the rows
 * of the page answered and page carries the paging state. A caller asks for the next page number
 * until it reaches the page count. Renaming a field breaks its mapping to the key in the reply.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 划账记录 (paged).
 */
public class RemitAccountRecordV2Model extends DataModel {
    /**
     * Null until the reply sets it, and page and list inside it may be null as well.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        private PageEntity page;
        /**
         * The rows of the page answered, in the order of the reply; this stays null if the reply
         * has no list key.
         */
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
             * These ints stay 0 when the reply omits them. For instance, irequestPageNum 1 with
             * itotalPageCount 1 means the whole result came in one page and no further request is
             * needed.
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

        public static class ListEntity {
            /** 激活返利名称 */
            private String bssActivityName;
            private String account;
            /** 转入号码 */
            private String accountDest;
            private String city;
            /**
             * A plain String, not parsed into a date here, so convert it before comparing times.
             */
            private String createTime;
            /**
             * A double, so it reads 0.0 when the key is absent. rechargeAmount beside it is a
             * String that stays null in that case, so parse rechargeAmount before comparing the
             * two.
             */
            private double money;
            private String rechargeAmount;

            public String getBssActivityName() {
                return bssActivityName;
            }

            public void setBssActivityName(String bssActivityName) {
                this.bssActivityName = bssActivityName;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccountDest() {
                return accountDest;
            }

            public void setAccountDest(String accountDest) {
                this.accountDest = accountDest;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getRechargeAmount() {
                return rechargeAmount;
            }

            public void setRechargeAmount(String rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }
        }
    }
}
