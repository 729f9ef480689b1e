/*
 * Pairs a p string with a list of CEntity entries. CEntity meets CityIndex through plain field
 * accessors and is Parcelable, but only part of its state goes into the parcel.
 */
package com.snail.DoSimCard.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 城市模型
 */
public class CityModel {

    public String p;
    public ArrayList<CEntity> c;

    public static class CEntity implements Parcelable, CityIndex {
        public String alpha;
        public String shortPinyin;
        public String longPinyin;
        /**
         * Field n backs getsName and setsName.
         */
        public String n;
        public String cz;



        @Override
        public String getAlpha() {
            return alpha;
        }

        @Override
        public void setAlpha(String alpha) {
            this.alpha = alpha;
        }

        @Override
        public String getShortPinyin() {
            return shortPinyin;
        }

        @Override
        public void setShortPinyin(String shortPinyin) {
            this.shortPinyin = shortPinyin;
        }

        @Override
        public String getLongPinyin() {
            return longPinyin;
        }

        @Override
        public void setLongPinyin(String longPinyin) {
            this.longPinyin = longPinyin;
        }

        @Override
        public String getsName() {
            return n;
        }

        @Override
        public void setsName(String name) {
            this.n = name;
        }

        @Override
        public String getCz() {
            return cz;
        }

        @Override
        public void setCz(String cz) {
            this.cz = cz;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only n and cz are written, so alpha, shortPinyin and longPinyin come back null after
         * unparceling and must be set again before the entity can be indexed.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.n);
            dest.writeString(this.cz);
        }

        public CEntity() {
        }

        /**
         * Reads in the order writeToParcel writes: n, then cz.
         */
        protected CEntity(Parcel in) {
            this.n = in.readString();
            this.cz = in.readString();
        }

        /**
         * Android finds this static CREATOR by name to rebuild CEntity objects and arrays.
         */
        public static final Parcelable.Creator<CEntity> CREATOR = new Parcelable.Creator<CEntity>() {
            @Override
            public CEntity createFromParcel(Parcel source) {
                return new CEntity(source);
            }

            @Override
            public CEntity[] newArray(int size) {
                return new CEntity[size];
            }
        };
    }
}
