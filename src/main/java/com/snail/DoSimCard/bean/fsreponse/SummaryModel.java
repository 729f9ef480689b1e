/*
 * Holds a single value of two int counts and one status string. Counts never set read as 0 and the
 * status as null.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class SummaryModel extends DataModel {

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    private ValueEntity value;

    /**
     * Plain holder with no checks; phoneNoTotalAmount and sectionNoTotalCnt are independent ints,
     * and nothing here ties one to the other.
     */
    public static class ValueEntity {
        private int phoneNoTotalAmount;
        private int sectionNoTotalCnt;
        private String publicityStatus;

        public int getPhoneNoTotalAmount() {
            return phoneNoTotalAmount;
        }

        public void setPhoneNoTotalAmount(int phoneNoTotalAmount) {
            this.phoneNoTotalAmount = phoneNoTotalAmount;
        }

        public int getSectionNoTotalCnt() {
            return sectionNoTotalCnt;
        }

        public void setSectionNoTotalCnt(int sectionNoTotalCnt) {
            this.sectionNoTotalCnt = sectionNoTotalCnt;
        }

        public String getPublicityStatus() {
            return publicityStatus;
        }

        public void setPublicityStatus(String publicityStatus) {
            this.publicityStatus = publicityStatus;
        }
    }
}
