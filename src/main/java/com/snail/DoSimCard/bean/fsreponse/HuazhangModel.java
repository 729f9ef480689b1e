package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Paged list response. value carries page counters and rows of account, time, money and
 * destination account.
 */
public class HuazhangModel extends DataModel {

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Unlike the other models, these nested classes are not static. An instance can only be made
     * through an enclosing one, as in new HuazhangModel().new ValueEntity(). new
     * HuazhangModel.ValueEntity() on its own does not compile.
     */
    public class ValueEntity {

        private PageEntity page;

        private List<ListEntity> list;

        public void setPage(PageEntity page) {
            this.page = page;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public PageEntity getPage() {
            return page;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public class PageEntity {
            private int ipageRowCount;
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
         * money and createTime are strings as received. Parse them before comparing or adding.
         */
        public class ListEntity {
            private String account;
            private String createTime;
            private String money;
            private String accountDest;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setAccountDest(String accountDest) {
                this.accountDest = accountDest;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }

            public String getAccountDest() {
                return accountDest;
            }

            public String getAccount() {
                return account;
            }
        }
    }
}
