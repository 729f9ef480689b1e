/*
 * Wraps a single value of five nullable strings that can be put in a Parcel. SimQueryModel itself
 * is not Parcelable, but its ValueEntity is, and its parcel constructor reads back fields in the
 * exact order writeToParcel writes them. CREATOR lets Android rebuild a ValueEntity from a Parcel.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

public class SimQueryModel extends DataModel {

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Null until setValue is called.
     */
    private ValueEntity value;

    /**
     * Five string fields with accessors, parcelled in declaration order.
     */
    public static class ValueEntity implements Parcelable {
        private String caedType;
        private String isWriter;
        private String openType;
        private String telecomCode;
        private String isOpen;

        public String getCaedType() {
            return caedType;
        }

        public void setCaedType(String caedType) {
            this.caedType = caedType;
        }

        public String getIsWriter() {
            return isWriter;
        }

        public void setIsWriter(String isWriter) {
            this.isWriter = isWriter;
        }

        public String getOpenType() {
            return openType;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public String getTelecomCode() {
            return telecomCode;
        }

        public void setTelecomCode(String telecomCode) {
            this.telecomCode = telecomCode;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.caedType);
            dest.writeString(this.isWriter);
            dest.writeString(this.openType);
            dest.writeString(this.telecomCode);
            dest.writeString(this.isOpen);
        }

        public ValueEntity() {
        }

        /**
         * Reads in the same order as writeToParcel; a mismatch would silently shift values, for
         * example openType receiving the isWriter string.
         */
        protected ValueEntity(Parcel in) {
            this.caedType = in.readString();
            this.isWriter = in.readString();
            this.openType = in.readString();
            this.telecomCode = in.readString();
            this.isOpen = in.readString();
        }

        /**
         * Found by name through reflection when unparcelling, so it must stay public, static and
         * called CREATOR.
         */
        public static final Creator<ValueEntity> CREATOR = new Creator<ValueEntity>() {
            @Override
            public ValueEntity createFromParcel(Parcel source) {
                return new ValueEntity(source);
            }

            @Override
            public ValueEntity[] newArray(int size) {
                return new ValueEntity[size];
            }
        };
    }
}
