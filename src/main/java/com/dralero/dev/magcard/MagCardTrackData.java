/*
 * Carries the text of up to three magnetic-stripe tracks between processes as a Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order, and CREATOR rebuilds
 * instances on the receiving side.
 */
package com.dralero.dev.magcard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The tracks of one swiped card (null for a track not read).
 */
public class MagCardTrackData implements Parcelable {
    private final String firstTrackData;
    private final String secondTrackData;
    private final String thirdTrackData;

    /**
     * Reads the tracks in the order writeToParcel wrote them, so reordering either method mixes up
     * the tracks; a track written as null comes back as null.
     */
    protected MagCardTrackData(Parcel in) {
        firstTrackData = in.readString();
        secondTrackData = in.readString();
        thirdTrackData = in.readString();
    }

    public String getFirstTrackData() {
        return firstTrackData;
    }

    public String getSecondTrackData() {
        return secondTrackData;
    }

    public String getThirdTrackData() {
        return thirdTrackData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstTrackData);
        dest.writeString(secondTrackData);
        dest.writeString(thirdTrackData);
    }

    /**
     * Android finds this static field by its exact name when unmarshalling the class.
     */
    public static final Creator<MagCardTrackData> CREATOR = new Creator<MagCardTrackData>() {
        @Override
        public MagCardTrackData createFromParcel(Parcel in) {
            return new MagCardTrackData(in);
        }

        @Override
        public MagCardTrackData[] newArray(int size) {
            return new MagCardTrackData[size];
        }
    };
}
