/*
 * Carries one RankInfo value of four ranking strings that can be passed inside a Parcel. The outer
 * model is not Parcelable; RankInfo is, writing its four strings in a fixed order that its Parcel
 * constructor reads back in the same order. CREATOR lets Android rebuild a RankInfo from a Parcel.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsRankModel extends DataModel {

    /**
     * Null until setValue is called.
     */
    private RankInfo value;

    public RankInfo getValue() {
        return value;
    }

    public void setValue(RankInfo value) {
        this.value = value;
    }

    /**
     * Rankings are held as strings, so they may carry any text and must be parsed before being
     * compared as numbers.
     */
    public static class RankInfo implements Parcelable {
        private String developRanking;
        private String ytdDevelopRanking;
        private String activateRanking;
        private String ytdActivateRanking;

        /**
         * Required as the no-argument constructor because the Parcel constructor is also declared.
         */
        public RankInfo() {
        }

        public String getDevelopRanking() {
            return developRanking;
        }

        public String getYtdActivateRanking() {
            return ytdActivateRanking;
        }

        public String getActivateRanking() {
            return activateRanking;
        }

        public String getYtdDevelopRanking() {
            return ytdDevelopRanking;
        }

        public void setDevelopRanking(String developRanking) {
            this.developRanking = developRanking;
        }

        public void setYtdActivateRanking(String ytdActivateRanking) {
            this.ytdActivateRanking = ytdActivateRanking;
        }

        public void setActivateRanking(String activateRanking) {
            this.activateRanking = activateRanking;
        }

        public void setYtdDevelopRanking(String ytdDevelopRanking) {
            this.ytdDevelopRanking = ytdDevelopRanking;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.developRanking);
            dest.writeString(this.ytdDevelopRanking);
            dest.writeString(this.activateRanking);
            dest.writeString(this.ytdActivateRanking);
        }

        /**
         * Public here, so other code can also build a RankInfo straight from a Parcel positioned
         * at its first string.
         */
        public RankInfo(Parcel in) {
            this.developRanking = in.readString();
            this.ytdDevelopRanking = in.readString();
            this.activateRanking = in.readString();
            this.ytdActivateRanking = in.readString();
        }

        /**
         * Android finds this field by name when unparcelling; newArray returns an array of nulls
         * of the requested size.
         */
        public static final Creator<RankInfo> CREATOR = new Creator<RankInfo>() {
            @Override
            public RankInfo createFromParcel(Parcel source) {
                return new RankInfo(source);
            }

            @Override
            public RankInfo[] newArray(int size) {
                return new RankInfo[size];
            }
        };
    }
}
