/*
 * Holds the result of a search as a value made of paging counters and a list of entries, each
 * entry a set of string fields. ValueEntity joins one PageEntity with a list of ListEntity items.
 * Only ListEntity implements Parcelable, so single entries can be put in a Parcel while the
 * wrapper and page objects cannot. The parcel constructor of ListEntity reads fields in exactly
 * the order writeToParcel writes them, and CREATOR is the hook Android uses to rebuild entries
 * from a Parcel.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchModel extends DataModel {

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Stays null until setValue is called, so callers must check it before reading the page or
     * list.
     */
    private ValueEntity value;

    /**
     * Pairs paging counters with the entries of one page; either field may be null if never set.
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

        /**
         * Returns the stored list reference itself, so changes a caller makes to it are visible
         * through this object.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Four int counters with getters and setters only; a counter never set reads as 0, and
         * nothing here checks that the totals agree with each other.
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
         * One search entry of fifteen nullable strings that can travel inside a Parcel, for
         * example between Android components.
         */
        public static class ListEntity implements Parcelable {
            private String phoneno;
            private String phonenoType;
            private String province;
            private String provinceCode;
            private String city;
            private String localNet;
            private String phonenoPrestore;
            private String comboId;
            private String comboName;
            private String comboPrestore;
            private String operator;
            private String allocationTime;
            private String phonenoStuts;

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

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getLocalNet() {
                return localNet;
            }

            public void setLocalNet(String localNet) {
                this.localNet = localNet;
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

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            /**
             * Declared after their accessors but still part of the parcel layout, written and read
             * as the last two strings.
             */
            private String phonenoSource;
            private String property;

            /**
             * Returning 0 tells Android the parcel holds no file descriptors, which is true since
             * every field is a string.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.phoneno);
                dest.writeString(this.phonenoType);
                dest.writeString(this.province);
                dest.writeString(this.provinceCode);
                dest.writeString(this.city);
                dest.writeString(this.localNet);
                dest.writeString(this.phonenoPrestore);
                dest.writeString(this.comboId);
                dest.writeString(this.comboName);
                dest.writeString(this.comboPrestore);
                dest.writeString(this.operator);
                dest.writeString(this.allocationTime);
                dest.writeString(this.phonenoStuts);
                dest.writeString(this.phonenoSource);
                dest.writeString(this.property);
            }

            /**
             * Needed because declaring the Parcel constructor removes the default constructor, and
             * code creating empty entries relies on it.
             */
            public ListEntity() {
            }

            /**
             * Reads the strings back in the same order as writeToParcel; if the orders differ,
             * values land in the wrong fields without any error, for example province receiving
             * the provinceCode string.
             */
            protected ListEntity(Parcel in) {
                this.phoneno = in.readString();
                this.phonenoType = in.readString();
                this.province = in.readString();
                this.provinceCode = in.readString();
                this.city = in.readString();
                this.localNet = in.readString();
                this.phonenoPrestore = in.readString();
                this.comboId = in.readString();
                this.comboName = in.readString();
                this.comboPrestore = in.readString();
                this.operator = in.readString();
                this.allocationTime = in.readString();
                this.phonenoStuts = in.readString();
                this.phonenoSource = in.readString();
                this.property = in.readString();
            }

            /**
             * Android looks this static field up by name to rebuild ListEntity objects from a
             * Parcel, so it must stay public, static and named CREATOR.
             */
            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    // Returns an array of the requested size filled with nulls, which the platform
                    // then fills.
                    return new ListEntity[size];
                }
            };
        }
    }
}
