/*
 * Holds a commission chart response: a total amount plus a list of per-phone entries, each with a
 * consume amount and a commission. Each entry implements Parcelable, writing its three strings in
 * the order phone, consumeAmount, commision and reading them back in the same order. This lets
 * entries be put into an Intent or Bundle and rebuilt through CREATOR.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgentChartModel extends DataModel {

    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity {
        private List<CommInfosEntity> commInfos;
        private String totalAmount;

        public void setCommInfos(List<CommInfosEntity> commInfos) {
            this.commInfos = commInfos;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<CommInfosEntity> getCommInfos() {
            return commInfos;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public static class CommInfosEntity implements Parcelable{
            private String phone;
            private String consumeAmount;
            private String commision;

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setConsumeAmount(String consumeAmount) {
                this.consumeAmount = consumeAmount;
            }

            public void setCommision(String commision) {
                this.commision = commision;
            }

            public String getPhone() {
                return phone;
            }

            public String getConsumeAmount() {
                return consumeAmount;
            }

            public String getCommision() {
                return commision;
            }

            /**
             * Returns 0 because an entry holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * This write order is the parcel layout. Adding or moving a field means making the
             * same change at the same position in the Parcel constructor, or every later value
             * lands in the wrong field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(phone);
                dest.writeString(consumeAmount);
                dest.writeString(commision);
            }

            /**
             * Reads in exactly the order writeToParcel wrote, because parcel strings are matched
             * by position, not by name.
             */
            public CommInfosEntity(Parcel in){
                phone = in.readString();
                consumeAmount = in.readString();
                commision = in.readString();
            }

            /**
             * An empty constructor for building entries field by field through the setters.
             */
            public CommInfosEntity(){}


            /**
             * The framework looks up this public static CREATOR field to rebuild entries. newArray
             * only allocates an array of the given size filled with nulls.
             */
            public static final Creator<CommInfosEntity> CREATOR = new Creator<CommInfosEntity>() {
                @Override
                public CommInfosEntity createFromParcel(Parcel in) {
                    return new CommInfosEntity(in);
                }

                @Override
                public CommInfosEntity[] newArray(int size) {
                    return new CommInfosEntity[size];
                }
            };
        }
    }
}
