/*
 * Holds one package-purchase state: phone number, effect, business and charge types, count, price
 * and a monthly-flow flag. It is Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.snail.DoSimCard.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 买包状态
 */
public class BuyPkgStatus implements Parcelable {

    public boolean mFlowMonthly;

    public String mPhoneNum; //手机号

    public String mEffectType;

    public String mBusinessType;

    public int mCount;

    public double mPayPrice;

    public String mChargeType;

    /**
     * The no-arg constructor leaves the strings null, the count 0 and the price 0.0.
     */
    public BuyPkgStatus() {

    }

    public BuyPkgStatus(boolean flowMonthly, String phoneNum, String effectType, String businessType, int count, double payPrice, String chargeType) {
        mFlowMonthly = flowMonthly;
        mPhoneNum = phoneNum;
        mEffectType = effectType;
        mBusinessType = businessType;
        mCount = count;
        mPayPrice = payPrice;
        mChargeType = chargeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false, and read back as true for
        // any nonzero value.
        dest.writeByte(this.mFlowMonthly ? (byte) 1 : (byte) 0);
        dest.writeString(this.mPhoneNum);
        dest.writeString(this.mEffectType);
        dest.writeString(this.mBusinessType);
        dest.writeInt(this.mCount);
        dest.writeDouble(this.mPayPrice);
        dest.writeString(this.mChargeType);
    }

    /**
     * Reads must follow writeToParcel exactly: byte, three strings, int, double, string. A new
     * field must go in at the same position in both.
     */
    protected BuyPkgStatus(Parcel in) {
        this.mFlowMonthly = in.readByte() != 0;
        this.mPhoneNum = in.readString();
        this.mEffectType = in.readString();
        this.mBusinessType = in.readString();
        this.mCount = in.readInt();
        this.mPayPrice = in.readDouble();
        this.mChargeType = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<BuyPkgStatus> CREATOR = new Parcelable.Creator<BuyPkgStatus>() {
        @Override
        public BuyPkgStatus createFromParcel(Parcel source) {
            return new BuyPkgStatus(source);
        }

        @Override
        public BuyPkgStatus[] newArray(int size) {
            return new BuyPkgStatus[size];
        }
    };
}
