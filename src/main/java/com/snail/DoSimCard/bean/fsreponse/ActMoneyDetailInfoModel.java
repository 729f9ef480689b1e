/*
 * Holds a recharge-history response: a page block with four integer counters and a list of
 * entries, each carrying a type, amounts, an activity, a time, a phone number, a TT-coin figure, a
 * receipt type and open-card details. Every member is a plain getter and setter pair with no
 * checks or conversions, so parsing or formatting of the string amounts and times is left to the
 * code that reads them.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc:FS老板活动充值记录    历史充值记录
 */
public class ActMoneyDetailInfoModel extends DataModel{


    /**
     * The single payload object is null until set, so readers check it before calling getList or
     * getPage.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Pairs the paging counters with the entries of the current page; both fields stay null until
     * their setters run.
     */
    public static class ValueEntity {

        private PageEntity page;
        /**
         * The getter returns the stored list reference itself, not a copy, so changes made through
         * it affect this object.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public PageEntity getPage() {
            return page;
        }

        public void setPage(PageEntity page) {
            this.page = page;
        }

        /**
         * One history row. Amounts such as consume and arrearage are kept as strings, while the
         * TT-coin figure is a double.
         */
        public static class ListEntity {

            private String type;//激活和合约类型
            /**
             * 1 RTURFDGFNOPERATOR 流量包 ADCMOBILE23G 默认 RTURFDGF 预存领话费  LTEFLOWGRPDGF 流量共享 RTUNPRDGF 资费变更  ADTVDINNERDGF 互联网电视 4'ADUFNORDDEV 无忧业务 TTDGFRTURFRTIME 宽带续费
             * 2 MRGFULLNETACC 携号转网 1. REGOPENDC 开卡返现
             */
            private String consume;//消费金额
            private String arrearage;//欠费金额
            private String activity;//活动名称
            private String update;//缴费时间
            private String phone;//手机号码
            /**
             * A primitive double, so an entry that never had it set reads 0.0 rather than null,
             * unlike the string fields.
             */
            private double ttBNum;//TT币 抽成金额
            /**
             * receiptsType : COMMON  普通手机充值     TTB 转TT币
             */
            private String receiptsType;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public double getTtBNum() {
                return ttBNum;
            }

            public void setTtBNum(double ttBNum) {
                this.ttBNum = ttBNum;
            }

            public String getReceiptsType() {
                return receiptsType;
            }

            public void setReceiptsType(String receiptsType) {
                this.receiptsType = receiptsType;
            }

            public String getUpdate() {
                return update;
            }

            public void setUpdate(String update) {
                this.update = update;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getConsume() {
                return consume;
            }

            public void setConsume(String consume) {
                this.consume = consume;
            }

            public String getArrearage() {
                return arrearage;
            }

            public void setArrearage(String arrearage) {
                this.arrearage = arrearage;
            }

            public String getActivity() {
                return activity;
            }

            public void setActivity(String activity) {
                this.activity = activity;
            }

            /**
             * The open-card time and account are declared below the accessors but are ordinary
             * fields of the same entry; where a field sits in the class has no effect on
             * behaviour.
             */
            private String openCardTime;
            private String openCardAccount;

            public String getOpenCardTime() {
                return openCardTime;
            }

            public void setOpenCardTime(String openCardTime) {
                this.openCardTime = openCardTime;
            }

            public String getOpenCardAccount() {
                return openCardAccount;
            }

            public void setOpenCardAccount(String openCardAccount) {
                this.openCardAccount = openCardAccount;
            }
        }

        /**
         * Paging counters are plain ints, so an instance that is never filled reports 0 for every
         * counter, which a caller cannot tell apart from a real zero.
         */
        public static class PageEntity {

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
    }
}
