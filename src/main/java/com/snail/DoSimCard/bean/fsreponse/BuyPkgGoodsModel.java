/*
 * Holds a list of package offers, each a ValueEntity that Android components can pass around by
 * writing it to a Parcel and rebuilding it through CREATOR. writeToParcel and the protected Parcel
 * constructor must stay in step. A Parcel carries no field names, so values come back purely by
 * position and type.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * title: 自助办卡 套餐顶级组
 */

public class BuyPkgGoodsModel extends DataModel {

    /**
     * Public and possibly null; no accessor wraps it, so callers check it before iterating.
     */
    public List<ValueEntity> value;

    public static class ValueEntity implements Parcelable {
        public String id;
        public String name;
        public String price;
        public String volume;
        public String desc;
        public String recommed;
        public String shortName;
        public String url;
        public String specialDesc;
        public String orgPrice;
        public String isOrder;
        public String chargeType;
        public String platformType;

        public boolean monthAutoPkg;// 自动包月
        public boolean sendMsg;// 提醒
        public boolean agentPay;// 找人代付

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor, which plain new ValueEntity() calls rely on.
         */
        public ValueEntity() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.volume);
            dest.writeString(this.desc);
            dest.writeString(this.recommed);
            dest.writeString(this.shortName);
            dest.writeString(this.url);
            // Write order here differs from declaration order: isOrder comes before orgPrice and
            // specialDesc, and chargeType and platformType come after the flags. The constructor
            // reads in this same order, so any change must be made in both places.
            dest.writeString(this.isOrder);
            dest.writeString(this.orgPrice);
            dest.writeString(this.specialDesc);
            // Each flag takes one byte, 1 for true and 0 for false.
            dest.writeByte(this.monthAutoPkg ? (byte) 1 : (byte) 0);
            dest.writeByte(this.sendMsg ? (byte) 1 : (byte) 0);
            dest.writeByte(this.agentPay ? (byte) 1 : (byte) 0);
            dest.writeString(this.chargeType);
            dest.writeString(this.platformType);
        }

        protected ValueEntity(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.volume = in.readString();
            this.desc = in.readString();
            this.recommed = in.readString();
            this.shortName = in.readString();
            this.url = in.readString();
            this.isOrder = in.readString();
            this.orgPrice = in.readString();
            this.specialDesc = in.readString();
            // Any non-zero byte reads as true, so a flag written as 1 comes back true.
            this.monthAutoPkg = in.readByte() != 0;
            this.sendMsg = in.readByte() != 0;
            this.agentPay = in.readByte() != 0;
            this.chargeType = in.readString();
            this.platformType = in.readString();
        }

        /**
         * Android calls createFromParcel to rebuild one entity and newArray for arrays, whose
         * slots all start out null.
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
