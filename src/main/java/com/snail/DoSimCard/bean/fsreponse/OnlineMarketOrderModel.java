/*
 * Holds an online market order response: a value object with the order header, a batch number,
 * price and prestore strings, a countdown time and the list of order lines. The outer model and
 * every nested entity are Parcelable, so the whole order can be written to an Android Parcel and
 * rebuilt from it. Each class writes its fields in a fixed order in writeToParcel, and its Parcel
 * constructor, called by its CREATOR, reads them back in exactly that order. Writing follows the
 * object tree: the model writes value, value writes orderInfo and the typed list of detail lines,
 * and each of those writes its own strings and numbers.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.snail.DoSimCard.utils.TimeDownUtils;

import java.util.List;

public class OnlineMarketOrderModel extends DataModel implements Parcelable {

    /**
     * Payload and the only field this class puts into a parcel; a null value is written as a null
     * marker and read back as null.
     */
    public ValueEntity value;

    /**
     * Order payload whose Parcel layout is orderInfo, six strings in declaration order,
     * countDownTime, then orderDetailList; the Parcel constructor must read in this same sequence.
     */
    public static class ValueEntity implements Parcelable {

        public OrderInfoEntity orderInfo;
        public String batchNo;
        public String comboPrice;
        public String comboPrestore;
        public String detailPrice;
        public String detailPrestore;
        public String totalPrestore;
        public long countDownTime;
        public List<OrderDetailListEntity> orderDetailList;

        /**
         * Static, so it needs no instance: it hands the time value to TimeDownUtils and returns
         * the resulting string without formatting it further.
         */
        public static String getLeftSecondStr(long time) {
            return TimeDownUtils.TimeDownUtils(time);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name before the object's fields, which is why the
            // reader must pass a class loader.
            dest.writeParcelable(this.orderInfo, flags);
            dest.writeString(this.batchNo);
            dest.writeString(this.comboPrice);
            dest.writeString(this.comboPrestore);
            dest.writeString(this.detailPrice);
            dest.writeString(this.detailPrestore);
            dest.writeString(this.totalPrestore);
            dest.writeLong(this.countDownTime);
            // A typed list is written as its size and then each element through its own
            // writeToParcel, or -1 for a null list; no class names are stored, so the reader must
            // supply OrderDetailListEntity.CREATOR.
            dest.writeTypedList(this.orderDetailList);
        }

        public ValueEntity() {
        }

        protected ValueEntity(Parcel in) {
            // The OrderInfoEntity class loader resolves the class name stored by writeParcelable;
            // from here on every read mirrors one write, and swapping any two reads would shift
            // every later value.
            this.orderInfo = in.readParcelable(OrderInfoEntity.class.getClassLoader());
            this.batchNo = in.readString();
            this.comboPrice = in.readString();
            this.comboPrestore = in.readString();
            this.detailPrice = in.readString();
            this.detailPrestore = in.readString();
            this.totalPrestore = in.readString();
            this.countDownTime = in.readLong();
            // Gives null when the stored size was -1; otherwise a new ArrayList with one element
            // per entry, each built by the nested CREATOR.
            this.orderDetailList = in.createTypedArrayList(OrderDetailListEntity.CREATOR);
        }

        /**
         * The Android framework finds this factory by its static name CREATOR when unparceling;
         * createFromParcel delegates to the protected constructor, and newArray only allocates an
         * empty typed array.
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

        /**
         * Order header with this Parcel layout: three strings, payPrice as a double, two strings,
         * three longs, two strings, then allocationTime, matched one for one by the Parcel
         * constructor.
         */
        public static class OrderInfoEntity implements Parcelable {

            public String orderId;
            public String userId;
            public String orderType;
            /**
             * A double, unlike the string prices in ValueEntity, so it travels through writeDouble
             * and keeps binary floating-point precision.
             */
            public double payPrice;
            public String payStatus;
            public String source;
            public long createTime;
            public long modifyTime;
            public long payTime;
            public String payChannel;
            public String bssNo;
            public long allocationTime;


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.orderId);
                dest.writeString(this.userId);
                dest.writeString(this.orderType);
                dest.writeDouble(this.payPrice);
                dest.writeString(this.payStatus);
                dest.writeString(this.source);
                dest.writeLong(this.createTime);
                dest.writeLong(this.modifyTime);
                dest.writeLong(this.payTime);
                dest.writeString(this.payChannel);
                dest.writeString(this.bssNo);
                dest.writeLong(this.allocationTime);
            }

            public OrderInfoEntity() {
            }

            /**
             * Reads in the exact sequence writeToParcel used, so any new field must be added at
             * the same position in both methods.
             */
            protected OrderInfoEntity(Parcel in) {
                this.orderId = in.readString();
                this.userId = in.readString();
                this.orderType = in.readString();
                this.payPrice = in.readDouble();
                this.payStatus = in.readString();
                this.source = in.readString();
                this.createTime = in.readLong();
                this.modifyTime = in.readLong();
                this.payTime = in.readLong();
                this.payChannel = in.readString();
                this.bssNo = in.readString();
                this.allocationTime = in.readLong();
            }

            public static final Parcelable.Creator<OrderInfoEntity> CREATOR = new Parcelable.Creator<OrderInfoEntity>() {
                @Override
                public OrderInfoEntity createFromParcel(Parcel source) {
                    return new OrderInfoEntity(source);
                }

                @Override
                public OrderInfoEntity[] newArray(int size) {
                    return new OrderInfoEntity[size];
                }
            };
        }

        /**
         * One order line, rebuilt through CREATOR for each list element. Its layout is four
         * strings, productCount as an int, two doubles, a string, a double, two strings, two longs
         * and extendField, and both methods must keep this order.
         */
        public static class OrderDetailListEntity implements Parcelable {

            public String id;
            public String orderId;
            public String orderSerialId;
            public String productName;
            public int productCount;
            public double productPrice;
            /**
             * Stored as received; nothing here computes it from productPrice and productCount.
             */
            public double productTotalAmount;
            public String productType;
            public double productPrestore;
            public String remark;
            public String productId;
            public long createTime;
            public long modifyTime;
            public String extendField;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.orderId);
                dest.writeString(this.orderSerialId);
                dest.writeString(this.productName);
                dest.writeInt(this.productCount);
                dest.writeDouble(this.productPrice);
                dest.writeDouble(this.productTotalAmount);
                dest.writeString(this.productType);
                dest.writeDouble(this.productPrestore);
                dest.writeString(this.remark);
                dest.writeString(this.productId);
                dest.writeLong(this.createTime);
                dest.writeLong(this.modifyTime);
                dest.writeString(this.extendField);
            }

            public OrderDetailListEntity() {
            }

            /**
             * Mirrors writeToParcel read for read; reading an int where a double was written would
             * misalign every field after it.
             */
            protected OrderDetailListEntity(Parcel in) {
                this.id = in.readString();
                this.orderId = in.readString();
                this.orderSerialId = in.readString();
                this.productName = in.readString();
                this.productCount = in.readInt();
                this.productPrice = in.readDouble();
                this.productTotalAmount = in.readDouble();
                this.productType = in.readString();
                this.productPrestore = in.readDouble();
                this.remark = in.readString();
                this.productId = in.readString();
                this.createTime = in.readLong();
                this.modifyTime = in.readLong();
                this.extendField = in.readString();
            }

            public static final Parcelable.Creator<OrderDetailListEntity> CREATOR = new Parcelable.Creator<OrderDetailListEntity>() {
                @Override
                public OrderDetailListEntity createFromParcel(Parcel source) {
                    return new OrderDetailListEntity(source);
                }

                @Override
                public OrderDetailListEntity[] newArray(int size) {
                    return new OrderDetailListEntity[size];
                }
            };
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only value; the Parcel constructor reads it back with ValueEntity's class loader,
        // so these two calls must stay paired.
        dest.writeParcelable(this.value, flags);
    }

    public OnlineMarketOrderModel() {
    }

    protected OnlineMarketOrderModel(Parcel in) {
        this.value = in.readParcelable(ValueEntity.class.getClassLoader());
    }

    /**
     * Outer factory; createFromParcel rebuilds the whole tree, because readParcelable in the
     * constructor cascades into the nested CREATORs.
     */
    public static final Parcelable.Creator<OnlineMarketOrderModel> CREATOR = new Parcelable.Creator<OnlineMarketOrderModel>() {
        @Override
        public OnlineMarketOrderModel createFromParcel(Parcel source) {
            return new OnlineMarketOrderModel(source);
        }

        @Override
        public OnlineMarketOrderModel[] newArray(int size) {
            return new OnlineMarketOrderModel[size];
        }
    };
}
