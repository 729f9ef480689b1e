/*
 * Holds one product's details: a ProductEntity, the combo options offered with it, and price and
 * prestore totals kept as strings. All fields are public and set directly, with no getters or
 * checks. Only ComboListEntity is Parcelable, so a chosen combo can be passed on in a Parcel while
 * ProductEntity cannot.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineMarketGoodDetailModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {

        public ProductEntity product;

        public List<ComboListEntity> comboList;
        /**
         * Prices and prestores are strings, so any arithmetic on them would need parsing first.
         */
        public String totalPrice;
        public String totalPrestore;
        public String detailPrice;
        public String detailPrestore;
        public String comboPrice;
        public String comboPrestore;

        /**
         * A plain public-field product record; createTime and shelfTime are longs with no unit
         * fixed here.
         */
        public static class ProductEntity {
            public String id;
            public String name;
            public String operator;
            public String province;
            public String city;
            public String price;
            public String originPrice;
            public String intro;
            public String state;
            public String remark;
            public String feature;
            public String forceCombo;
            public long createTime;
            public long shelfTime;
            public String type;
            public int phonenoCount;
        }

        /**
         * id is a String while productId is an int, so matching a combo to the String
         * ProductEntity.id needs a conversion.
         */
        public static class ComboListEntity implements Parcelable {
            public String id;
            public int productId;
            public String comboName;
            public String descr;
            public String price;
            public String prestore;
            public String comboCode;

            @Override
            public int describeContents() {
                // Returns 0 because nothing written is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Fields are written in the order id, productId, comboName, price, prestore,
                // descr, comboCode, which differs from the declaration order. The Parcel
                // constructor reads in this same order, so any change must be made in both places.
                dest.writeString(this.id);
                dest.writeInt(this.productId);
                dest.writeString(this.comboName);
                dest.writeString(this.price);
                dest.writeString(this.prestore);
                dest.writeString(this.descr);
                dest.writeString(this.comboCode);
            }

            public ComboListEntity() {
            }

            protected ComboListEntity(Parcel in) {
                this.id = in.readString();
                this.productId = in.readInt();
                this.comboName = in.readString();
                this.price = in.readString();
                this.prestore = in.readString();
                this.descr = in.readString();
                this.comboCode = in.readString();
            }

            /**
             * Parcelable requires this field; it rebuilds a combo through the protected
             * constructor.
             */
            public static final Parcelable.Creator<ComboListEntity> CREATOR = new Parcelable.Creator<ComboListEntity>() {
                @Override
                public ComboListEntity createFromParcel(Parcel source) {
                    return new ComboListEntity(source);
                }

                @Override
                public ComboListEntity[] newArray(int size) {
                    return new ComboListEntity[size];
                }
            };
        }
    }
}
