/*
 * Holds a development statistics response whose value is a list of DataInfo rows with no wrapper
 * object in between. Each row gives a date, a post time, and sum and rate pairs for fefill, active
 * and call, all as strings. Each row implements Parcelable and writes and reads its eight strings
 * in the same fixed order, so rows can travel through an Intent or Bundle and be rebuilt by
 * CREATOR.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgentDevInfoModel extends DataModel {

    /**
     * Unlike the other responses this is a list rather than a value object, so callers iterate
     * getValue() directly; it is null until set.
     */
    private List<DataInfo> value;

    public List<DataInfo> getValue() {
        return value;
    }

    public void setValue(List<DataInfo> value) {
        this.value = value;
    }

    /**
     * Sums and rates are plain strings, so no number or percentage formatting happens here.
     */
    public static class DataInfo implements Parcelable {
        private String date;
        private String fefillSum;
        private String fefillRate;
        private String activeSum;
        private String activeRate;
        private String callSum;
        private String callRate;
        private String postTime;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFefillSum() {
            return fefillSum;
        }

        public void setFefillSum(String fefillSum) {
            this.fefillSum = fefillSum;
        }

        public String getFefillRate() {
            return fefillRate;
        }

        public void setFefillRate(String fefillRate) {
            this.fefillRate = fefillRate;
        }

        public String getActiveSum() {
            return activeSum;
        }

        public void setActiveSum(String activeSum) {
            this.activeSum = activeSum;
        }

        public String getActiveRate() {
            return activeRate;
        }

        public void setActiveRate(String activeRate) {
            this.activeRate = activeRate;
        }

        public String getCallSum() {
            return callSum;
        }

        public void setCallSum(String callSum) {
            this.callSum = callSum;
        }

        public String getCallRate() {
            return callRate;
        }

        public void setCallRate(String callRate) {
            this.callRate = callRate;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Eight writes in a fixed order that the Parcel constructor mirrors. postTime is written
         * last, so a field added after it must also be read last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(fefillSum);
            dest.writeString(fefillRate);
            dest.writeString(activeSum);
            dest.writeString(activeRate);
            dest.writeString(callSum);
            dest.writeString(callRate);
            dest.writeString(postTime);
        }

        /**
         * Reads by position only, so one missing or extra readString would shift every later field
         * into the wrong place.
         */
        public DataInfo(Parcel in){
            date = in.readString();
            fefillSum = in.readString();
            fefillRate = in.readString();
            activeSum = in.readString();
            activeRate = in.readString();
            callSum = in.readString();
            callRate = in.readString();
            postTime = in.readString();
        }

        public DataInfo(){}


        /**
         * createFromParcel builds one row through the Parcel constructor. newArray returns an
         * array of the given size filled with nulls.
         */
        public static final Creator<DataInfo> CREATOR = new Creator<DataInfo>() {
            @Override
            public DataInfo createFromParcel(Parcel in) {
                return new DataInfo(in);
            }

            @Override
            public DataInfo[] newArray(int size) {
                return new DataInfo[size];
            }
        };
    }
}
