/*
 * Package list response: data carries a status code, a message and a list of package entries, and
 * each entry holds fee, quota, date, deposit and price values as strings. Entries are Parcelable:
 * they write their fourteen strings in a fixed order, and the Parcel constructor reads them back
 * in that same order, so one entry can be passed between components. The outer wrappers are plain
 * beans without Parcel support.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhonePackageModel extends DataModel {

    public DataEntity data;

    public static class DataEntity {
        /**
         * Unlike the string code in PhoneNumModel, this one is an int, so it cannot keep the
         * leading zeros of the noted success value; an all-zero code reads as 0.
         */
        public int code;  //	000000:返回成功；999999:返回失败
        public String msg;  //返回内容按照要求显示 非000000，都是返回失败
        /**
         * Null until filled; each element can be parceled on its own.
         */
        public List<ValueEntity> value;

        /**
         * Package entry with fourteen String fields, so the Parcel layout is fourteen strings in
         * declaration order.
         */
        public static class ValueEntity implements Parcelable {

            /**
             * dinnerPkg : 每月赠送CCTV国家地理高清频道、疯狂猜图、幸运个性铃声黄山松各1个，赠送计费23小时，有效期6个月，过期失效
             * comments : 必须销售资费29元的约定期低消套餐，才可订购。
             * startDate : 2015-11-23
             * endDate : 2050-1-1
             * fee : 29
             * info : 呼叫:飞信国际:GPRS流量:包内语音:超出市内流量:超出外省流量:销售品取消:
             * returnPrice :
             * voiceQuantity : 100
             * dataQuantity : 100
             * outSideData : 100
             * outSideSms : 5
             * outSideVoice : 5
             * minPreDeposit : 60
             * price : 79
             */

            public String dinnerPkg;
            public String comments;
            public String startDate;
            public String endDate;
            public String fee;
            public String info;
            public String returnPrice;
            public String voiceQuantity;
            public String dataQuantity;
            public String outSideData;
            public String outSideSms;
            public String outSideVoice;
            /**
             * Deposit and price are strings, as in the sample "60" and "79", so parse them before
             * comparing; as strings, "100" sorts below "60".
             */
            public String minPreDeposit;
            public String price;


            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Every slot has the same type, so reading in the wrong order would not throw; it
                // would quietly put values in the wrong fields.
                dest.writeString(this.dinnerPkg);
                dest.writeString(this.comments);
                dest.writeString(this.startDate);
                dest.writeString(this.endDate);
                dest.writeString(this.fee);
                dest.writeString(this.info);
                dest.writeString(this.returnPrice);
                dest.writeString(this.voiceQuantity);
                dest.writeString(this.dataQuantity);
                dest.writeString(this.outSideData);
                dest.writeString(this.outSideSms);
                dest.writeString(this.outSideVoice);
                dest.writeString(this.minPreDeposit);
                dest.writeString(this.price);
            }

            public ValueEntity() {
            }

            /**
             * Reads the fourteen strings in write order; any new field must go at the same
             * position here and in writeToParcel.
             */
            protected ValueEntity(Parcel in) {
                this.dinnerPkg = in.readString();
                this.comments = in.readString();
                this.startDate = in.readString();
                this.endDate = in.readString();
                this.fee = in.readString();
                this.info = in.readString();
                this.returnPrice = in.readString();
                this.voiceQuantity = in.readString();
                this.dataQuantity = in.readString();
                this.outSideData = in.readString();
                this.outSideSms = in.readString();
                this.outSideVoice = in.readString();
                this.minPreDeposit = in.readString();
                this.price = in.readString();
            }

            /**
             * Factory the framework finds by the name CREATOR; newArray only allocates an empty
             * array of the requested size.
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

}
