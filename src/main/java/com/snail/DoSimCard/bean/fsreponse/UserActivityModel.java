/*
 * Holds a list of activity records, each a ValueEntity that can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor handle the ten String fields in the
 * same order. CREATOR is the entry point Android uses to call that constructor. Only ValueEntity
 * is Parcelable, not the outer model.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserActivityModel extends DataModel {

    /**
     * Null until setValue is called, and a list may also be empty, so callers should check both
     * before indexing.
     */
    private List<ValueEntity> value;

    /**
     * Returns the list itself, not a copy, so adding or removing entries through the result
     * changes this model.
     */
    public List<ValueEntity> getValue() {
        return value;
    }

    public void setValue(List<ValueEntity> value) {
        this.value = value;
    }

    /**
     * Every field is a String, so fee and date values stay as text; parcelling copies all ten
     * fields and nothing else.
     */
    public static class ValueEntity implements Parcelable {

        private String activityNo;// 活动编号
        private String activityName;// 活动名称
        private String activityType;// 活动类型
        private String activityTypeName;// 活动类型描述
        private String activityFee;// 活动费用
        private String activityPrePay;// 预存活动费用
        private String miit;
        private String effDate;// 活动生效日期
        private String expDate;// 活动失效日期
        private String mizFlag;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public ValueEntity() {
        }

        /**
         * Reads the strings in exactly the order writeToParcel writes them. Parcel data carries no
         * field names, so swapping two reads, or adding a field to only one side, silently puts
         * values into the wrong fields, e.g. activityName into activityNo.
         */
        protected ValueEntity(Parcel in) {
            activityNo = in.readString();
            activityName = in.readString();
            activityType = in.readString();
            activityTypeName = in.readString();
            activityFee = in.readString();
            activityPrePay = in.readString();
            miit = in.readString();
            effDate = in.readString();
            expDate = in.readString();
            mizFlag = in.readString();
        }

        /**
         * Android looks up this public static field by name when unparcelling, so it must keep the
         * name CREATOR and the type Creator<ValueEntity>.
         */
        public static final Creator<ValueEntity> CREATOR = new Creator<ValueEntity>() {
            @Override
            public ValueEntity createFromParcel(Parcel in) {
                return new ValueEntity(in);
            }

            // Returns an array of the requested size whose slots are all null.
            @Override
            public ValueEntity[] newArray(int size) {
                return new ValueEntity[size];
            }
        };

        public String getActivityNo() {
            return activityNo;
        }

        public void setActivityNo(String activityNo) {
            this.activityNo = activityNo;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getActivityTypeName() {
            return activityTypeName;
        }

        public void setActivityTypeName(String activityTypeName) {
            this.activityTypeName = activityTypeName;
        }

        public String getActivityFee() {
            return activityFee;
        }

        public void setActivityFee(String activityFee) {
            this.activityFee = activityFee;
        }

        public String getActivityPrePay() {
            return activityPrePay;
        }

        public void setActivityPrePay(String activityPrePay) {
            this.activityPrePay = activityPrePay;
        }

        public String getMiit() {
            return miit;
        }

        public void setMiit(String miit) {
            this.miit = miit;
        }

        public String getEffDate() {
            return effDate;
        }

        public void setEffDate(String effDate) {
            this.effDate = effDate;
        }

        public String getExpDate() {
            return expDate;
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        public String getMizFlag() {
            return mizFlag;
        }

        public void setMizFlag(String mizFlag) {
            this.mizFlag = mizFlag;
        }

        /**
         * Returns zero, meaning the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is ignored because every field is a String; writeString accepts null and
         * readString then returns null, so unset fields survive the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(activityNo);
            dest.writeString(activityName);
            dest.writeString(activityType);
            dest.writeString(activityTypeName);
            dest.writeString(activityFee);
            dest.writeString(activityPrePay);
            dest.writeString(miit);
            dest.writeString(effDate);
            dest.writeString(expDate);
            dest.writeString(mizFlag);
        }

        /**
         * Lists all ten fields with their values; an unset field prints as null, e.g.
         * activityNo='null'.
         */
        @Override
        public String toString() {
            return "ValueEntity{" +
                    "activityNo='" + activityNo + '\'' +
                    ", activityName='" + activityName + '\'' +
                    ", activityType='" + activityType + '\'' +
                    ", activityTypeName='" + activityTypeName + '\'' +
                    ", activityFee='" + activityFee + '\'' +
                    ", activityPrePay='" + activityPrePay + '\'' +
                    ", miit='" + miit + '\'' +
                    ", effDate='" + effDate + '\'' +
                    ", expDate='" + expDate + '\'' +
                    ", mizFlag='" + mizFlag + '\'' +
                    '}';
        }
    }
}
