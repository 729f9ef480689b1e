/*
 * Holds one dealer number listing in value, a ValueEntity whose public fields mirror the JSON
 * payload. ValueEntity implements Parcelable so the listing can be handed between Android
 * components. writeToParcel writes each field in declaration order with a type-specific call, and
 * the protected Parcel constructor reads them back in that same order, so the two must change
 * together. CREATOR connects that constructor to the Android framework.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title: 经销商靓号详情 responseJSON {"bssNo":"224102","city":"鞍山","comboCode":"26","comboName":"39元创业和家欢套餐","commision":"6","createTime":1480403633523,"feature":"座机","id":"30497661","intro":"狮子座222","lifetime":9999,"localNet":"鞍山","name":"134563","operator":"中国联通","originPrice":"100","prestore":"70","price":"90","province":"辽宁省","provinceCode":"100","publishEndTime":9999999999999,"publishStartTime":1480403633523,"remark":"a33","state":"SALE",
 * "type":"WL","updateTime":1480403633523,"userId":"30488792"}
 */
public class DealHallNumDetailModel extends DataModel {

    /**
     * id : 30487456
     * name : 134563
     * type : WL
     * province : 江苏省
     * provinceCode : 100
     * city : 南京
     * localNet : 鼓楼
     * operator : 中国移动
     * feature : 纯数，AABBCC，连号
     * prestore : 67
     * comboCode :
     * comboName :
     * originPrice : 500
     * price : 900
     * intro : 什么高手？
     * remark : 无
     * lifetime : 12
     * publishStartTime : 1480403404758
     * publishEndTime : 1481267404758
     * state : SALE
     * createTime : 1480403404758
     * updateTime : 1480403404758
     * userId :
     * bssNo :
     * commision : 50
     */

    public ValueEntity value;

    /**
     * Prices, prestore and codes are text, while lifetime, the time fields and commision are
     * numeric. Each field is written to the Parcel with the call matching its type.
     */
    public static class ValueEntity implements Parcelable {
        public String id;
        public String name;
        public String type;
        public String province;
        public String provinceCode;
        public String city;
        public String localNet;
        public String operator;
        public String feature;
        public String prestore;
        public String comboCode;
        public String comboName;
        public String originPrice;
        public String price;
        public String intro;
        public String remark;
        /**
         * Written with writeInt; the samples show 12 and 9999, both within int range.
         */
        public int lifetime;
        /**
         * The four time fields are longs because sample values such as 1480403404758 exceed the
         * int maximum of 2147483647.
         */
        public long publishStartTime;
        public long publishEndTime;
        public String state;
        public long createTime;
        public long updateTime;
        public String userId;
        public String bssNo;
        /**
         * A double written with writeDouble; the samples show values such as 50 and 0.0.
         */
        public double commision;

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used. Each write must be matched by a read of the same type at the same
         * position in the constructor; otherwise every later field is read misaligned.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.province);
            dest.writeString(this.provinceCode);
            dest.writeString(this.city);
            dest.writeString(this.localNet);
            dest.writeString(this.operator);
            dest.writeString(this.feature);
            dest.writeString(this.prestore);
            dest.writeString(this.comboCode);
            dest.writeString(this.comboName);
            dest.writeString(this.originPrice);
            dest.writeString(this.price);
            dest.writeString(this.intro);
            dest.writeString(this.remark);
            dest.writeInt(this.lifetime);
            dest.writeLong(this.publishStartTime);
            dest.writeLong(this.publishEndTime);
            dest.writeString(this.state);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.userId);
            dest.writeString(this.bssNo);
            dest.writeDouble(this.commision);
        }

        /**
         * Kept because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor.
         */
        public ValueEntity() {
        }

        /**
         * Protected, so code outside the package and subclasses gets instances from CREATOR rather
         * than calling this directly.
         */
        protected ValueEntity(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.province = in.readString();
            this.provinceCode = in.readString();
            this.city = in.readString();
            this.localNet = in.readString();
            this.operator = in.readString();
            this.feature = in.readString();
            this.prestore = in.readString();
            this.comboCode = in.readString();
            this.comboName = in.readString();
            this.originPrice = in.readString();
            this.price = in.readString();
            this.intro = in.readString();
            this.remark = in.readString();
            this.lifetime = in.readInt();
            this.publishStartTime = in.readLong();
            this.publishEndTime = in.readLong();
            this.state = in.readString();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.userId = in.readString();
            this.bssNo = in.readString();
            this.commision = in.readDouble();
        }

        /**
         * newArray returns an array of the requested size with every slot null.
         */
        public static final Parcelable.Creator<ValueEntity> CREATOR = new Parcelable.Creator<ValueEntity>() {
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
