/*
 * Holds one page of per-app income rows. The model wraps a ValueEntity pairing PageEntity paging
 * counters with a list of ListEntity rows, each naming an app by appid and appname for an account
 * on an income date. The classes are plain holders: no method sums commissions, derives page
 * counts or checks that a row's fields agree. Unset fields keep the defaults 0, 0.0, 0L or null.
 * The list is kept by reference, so the same list object is shared between whoever set it and
 * whoever reads it.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class GameIncomeDetailModel extends DataModel {

    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * page and list are set separately, so either can be null while the other is filled, and a
     * reader should check both.
     */
    public static class ValueEntity {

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

        /**
         * Declares the four counters in a different order from the other paged models, with the
         * same names and types. Nothing here relates them, so itotalPageCount is not recomputed
         * from the row counts.
         */
        public static class PageEntity {
            private int itotalPageCount;
            private int irequestPageNum;
            private int ipageRowCount;
            private int itotalRowCount;

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public int getItotalPageCount() {
                return itotalPageCount;
            }

            public int getIrequestPageNum() {
                return irequestPageNum;
            }

            public int getIpageRowCount() {
                return ipageRowCount;
            }

            public int getItotalRowCount() {
                return itotalRowCount;
            }
        }

        /**
         * Unlike EmployeeIncomeModel's rows, each row here is per app, and its consume and
         * download fields lack the t prefix. The two row types are therefore not interchangeable.
         */
        public static class ListEntity {
            private int id;
            private String incomedate;
            private String userid;
            private String account;
            private String channel;
            private String bssno;
            private int appid;
            private String appname;
            /**
             * consumeCommission and consumeIncome are separate doubles. The commission is not
             * computed from the income here, so any ratio between them is whatever the setter
             * calls supplied.
             */
            private double consumeCommission;
            private double consumeIncome;
            private int consumeOrdercount;
            private double dloadCommission;
            /**
             * dloadCount and dloadCommission are likewise independent: a row with dloadCount 0 may
             * still carry a nonzero dloadCommission.
             */
            private int dloadCount;
            /**
             * createtime is a long and stays 0 when never set, which cannot be told apart from a
             * real value of 0.
             */
            private long createtime;

            public int getConsumeOrdercount() {
                return consumeOrdercount;
            }

            public void setConsumeOrdercount(int consumeOrdercount) {
                this.consumeOrdercount = consumeOrdercount;
            }

            public double getConsumeIncome() {
                return consumeIncome;
            }

            public void setConsumeIncome(double consumeIncome) {
                this.consumeIncome = consumeIncome;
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

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setBssno(String bssno) {
                this.bssno = bssno;
            }

            public void setAppid(int appid) {
                this.appid = appid;
            }

            public void setAppname(String appname) {
                this.appname = appname;
            }

            public void setConsumeCommission(double consumeCommission) {
                this.consumeCommission = consumeCommission;
            }

            public void setDloadCommission(double dloadCommission) {
                this.dloadCommission = dloadCommission;
            }

            public void setDloadCount(int dloadCount) {
                this.dloadCount = dloadCount;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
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

            public String getChannel() {
                return channel;
            }

            public String getBssno() {
                return bssno;
            }

            public int getAppid() {
                return appid;
            }

            public String getAppname() {
                return appname;
            }

            public double getConsumeCommission() {
                return consumeCommission;
            }

            public double getDloadCommission() {
                return dloadCommission;
            }

            public int getDloadCount() {
                return dloadCount;
            }

            /**
             * Returns the stored long untouched; no conversion to a date happens here.
             */
            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
