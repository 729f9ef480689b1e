/*
 * Response model for a paged order record list: value holds paging counters and a list of record
 * entries, each with a title, a start time, two total strings and a list of section rows. Record
 * entries and their section rows are Parcelable, so a single record can be passed on through a
 * Parcel, while the paging and wrapper objects are plain beans with getters and setters. A record
 * writes its scalar fields and then voList with writeList, and its Parcel constructor reads them
 * back in the same order into a fresh ArrayList.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordModel extends DataModel {

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Private and reached only through the accessors above; null until setValue is called.
     */
    private ValueEntity value;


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
         * Paging counters; in the sample, 6 total rows at 2 rows per page make 3 total pages, with
         * page 1 requested. Nothing here checks that the counts agree.
         */
        public static class PageEntity {
            /**
             * itotalPageCount : 3
             * ipageRowCount : 2
             * irequestPageNum : 1
             * itotalRowCount : 6
             */

            private int itotalPageCount;
            private int ipageRowCount;
            private int irequestPageNum;
            private int itotalRowCount;

            public int getItotalPageCount() {
                return itotalPageCount;
            }

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public int getIpageRowCount() {
                return ipageRowCount;
            }

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }

            public int getIrequestPageNum() {
                return irequestPageNum;
            }

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public int getItotalRowCount() {
                return itotalRowCount;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }
        }

        /**
         * One record whose Parcel layout is title, startTime, the two total strings, then voList
         * written as a generic list.
         */
        public static class ListEntity implements Parcelable {

            private String title;
            private long startTime;
            /**
             * Both totals are strings, while each VoListEntity amount is an int, so totals and row
             * amounts need different handling before they are compared.
             */
            private String phoneSectionCntTotal;
            private String phoneNoAmountTotal;
            private List<VoListEntity> voList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public String getPhoneSectionCntTotal() {
                return phoneSectionCntTotal;
            }

            public void setPhoneSectionCntTotal(String phoneSectionCntTotal) {
                this.phoneSectionCntTotal = phoneSectionCntTotal;
            }

            public String getPhoneNoAmountTotal() {
                return phoneNoAmountTotal;
            }

            public void setPhoneNoAmountTotal(String phoneNoAmountTotal) {
                this.phoneNoAmountTotal = phoneNoAmountTotal;
            }

            public List<VoListEntity> getVoList() {
                return voList;
            }

            public void setVoList(List<VoListEntity> voList) {
                this.voList = voList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeLong(this.startTime);
                dest.writeString(this.phoneSectionCntTotal);
                dest.writeString(this.phoneNoAmountTotal);
                // writeList writes the size and then each element through writeValue, which for a
                // Parcelable stores the class name before its fields; a null list is written as
                // -1.
                dest.writeList(this.voList);
            }

            public ListEntity() {
            }

            protected ListEntity(Parcel in) {
                this.title = in.readString();
                this.startTime = in.readLong();
                this.phoneSectionCntTotal = in.readString();
                this.phoneNoAmountTotal = in.readString();
                // The list must exist before readList, because readList adds to a given list
                // rather than returning one; a list written as null (-1) comes back empty, not
                // null.
                this.voList = new ArrayList<VoListEntity>();
                // The VoListEntity class loader resolves the class names that writeValue stored,
                // and each element is rebuilt through VoListEntity.CREATOR.
                in.readList(this.voList, VoListEntity.class.getClassLoader());
            }

            /**
             * Factory the framework finds by the name CREATOR; createFromParcel delegates to the
             * protected constructor above.
             */
            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };

            /**
             * One section row, written and read as sectionNo, amount as an int, areaInfo, then
             * productSectionId.
             */
            public static class VoListEntity implements Parcelable {

                private String sectionNo;
                /**
                 * An int, so row amounts add directly: two rows of 100 sum to 200 without parsing,
                 * unlike the string totals on ListEntity.
                 */
                private int amount;
                private String areaInfo;
                private String productSectionId;

                public String getSectionNo() {
                    return sectionNo;
                }

                public void setSectionNo(String sectionNo) {
                    this.sectionNo = sectionNo;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getAreaInfo() {
                    return areaInfo;
                }

                public void setAreaInfo(String areaInfo) {
                    this.areaInfo = areaInfo;
                }

                public String getProductSectionId() {
                    return productSectionId;
                }

                public void setProductSectionId(String productSectionId) {
                    this.productSectionId = productSectionId;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.sectionNo);
                    dest.writeInt(this.amount);
                    dest.writeString(this.areaInfo);
                    dest.writeString(this.productSectionId);
                }

                public VoListEntity() {
                }

                /**
                 * Reads back in write order; since an int sits between strings, a misplaced read
                 * would misalign the fields that follow.
                 */
                protected VoListEntity(Parcel in) {
                    this.sectionNo = in.readString();
                    this.amount = in.readInt();
                    this.areaInfo = in.readString();
                    this.productSectionId = in.readString();
                }

                /**
                 * Needed by readList in ListEntity, which looks up this CREATOR for each stored
                 * element.
                 */
                public static final Creator<VoListEntity> CREATOR = new Creator<VoListEntity>() {
                    @Override
                    public VoListEntity createFromParcel(Parcel source) {
                        return new VoListEntity(source);
                    }

                    @Override
                    public VoListEntity[] newArray(int size) {
                        return new VoListEntity[size];
                    }
                };
            }
        }
    }
}
