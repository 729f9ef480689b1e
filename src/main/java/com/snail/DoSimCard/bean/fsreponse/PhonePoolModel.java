/*
 * Models a paged number-pool response whose shape follows the JSON samples in its comments. value
 * holds three parts: a page block of request and total counters, a total block of unused counts
 * kept as strings, and a list of per-number rows. Every nested type is a plain holder of private
 * fields with paired getters and setters and no logic, so nothing is validated or derived here.
 * Callers go from value to page, total or list, and each of these may be null if the source lacked
 * it.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Adds one field, value, to whatever DataModel declares.
 */
public class PhonePoolModel extends DataModel{


    /**
     * page : {"irequestPageNum":1,"ipageRowCount":10,"itotalRowCount":1,"itotalPageCount":1}
     * total : {"unuseCount":"10","unuseordinarycount":"5","unusespecialcount":"5"}
     */

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Groups the page counters, the unused totals and the row list. The three are set
     * independently, and nothing keeps the size of list in line with ipageRowCount.
     */
    public static class ValueEntity {
        /**
         * irequestPageNum : 1
         * ipageRowCount : 10
         * itotalRowCount : 1
         * itotalPageCount : 1
         */

        private PageEntity page;
        /**
         * unuseCount : 10
         * unuseordinarycount : 5
         * unusespecialcount : 5
         */

        private TotalEntity total;

        /**
         * Stays null, not empty, when never set, so callers must null-check it before iterating.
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

        public TotalEntity getTotal() {
            return total;
        }

        public void setTotal(TotalEntity total) {
            this.total = total;
        }

        /**
         * The int counters read 0 when absent, so a missing page block and a page of zero rows can
         * only be told apart by checking page for null.
         */
        public static class PageEntity {
            private int irequestPageNum;
            private int ipageRowCount;
            private int itotalRowCount;
            private int itotalPageCount;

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

            /**
             * itotalRowCount and itotalPageCount are stored as given and neither is derived from
             * the other here. For example, 1 row at 10 rows per page giving 1 page is arithmetic
             * done by the sender, not by this class.
             */
            public int getItotalRowCount() {
                return itotalRowCount;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public int getItotalPageCount() {
                return itotalPageCount;
            }

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }
        }

        /**
         * The counts arrive as strings, such as "10", "5" and "5" in the sample, so any arithmetic
         * needs parsing first. Nothing checks that the ordinary and special counts add up to
         * unuseCount.
         */
        public static class TotalEntity {
            private String unuseCount;
            private String unuseordinarycount;
            private String unusespecialcount;

            public String getUnuseCount() {
                return unuseCount;
            }

            public void setUnuseCount(String unuseCount) {
                this.unuseCount = unuseCount;
            }

            public String getUnuseordinarycount() {
                return unuseordinarycount;
            }

            public void setUnuseordinarycount(String unuseordinarycount) {
                this.unuseordinarycount = unuseordinarycount;
            }

            public String getUnusespecialcount() {
                return unusespecialcount;
            }

            public void setUnusespecialcount(String unusespecialcount) {
                this.unusespecialcount = unusespecialcount;
            }
        }

        /**
         * One pool entry. Every field is a String, including the prestore amounts and
         * allocationTime, so their formats are whatever the source sends.
         */
        public static class ListEntity {
            private String phoneno;
            private String phonenoType;
            private String province;
            private String city;
            /**
             * phonenoPrestore and comboPrestore are separate string amounts, and nothing here
             * combines them.
             */
            private String phonenoPrestore;
            private String comboId;
            private String comboName;
            private String comboPrestore;
            private String operator;
            private String allocationTime;
            private String phonenoStuts;
            private String phonenoSource;

            public String getPhoneno() {
                return phoneno;
            }

            public void setPhoneno(String phoneno) {
                this.phoneno = phoneno;
            }

            public String getPhonenoType() {
                return phonenoType;
            }

            public void setPhonenoType(String phonenoType) {
                this.phonenoType = phonenoType;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getPhonenoPrestore() {
                return phonenoPrestore;
            }

            public void setPhonenoPrestore(String phonenoPrestore) {
                this.phonenoPrestore = phonenoPrestore;
            }

            public String getComboId() {
                return comboId;
            }

            public void setComboId(String comboId) {
                this.comboId = comboId;
            }

            public String getComboName() {
                return comboName;
            }

            public void setComboName(String comboName) {
                this.comboName = comboName;
            }

            public String getComboPrestore() {
                return comboPrestore;
            }

            public void setComboPrestore(String comboPrestore) {
                this.comboPrestore = comboPrestore;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public String getAllocationTime() {
                return allocationTime;
            }

            public void setAllocationTime(String allocationTime) {
                this.allocationTime = allocationTime;
            }

            public String getPhonenoStuts() {
                return phonenoStuts;
            }

            public void setPhonenoStuts(String phonenoStuts) {
                this.phonenoStuts = phonenoStuts;
            }

            public String getPhonenoSource() {
                return phonenoSource;
            }

            public void setPhonenoSource(String phonenoSource) {
                this.phonenoSource = phonenoSource;
            }
        }
    }

}
