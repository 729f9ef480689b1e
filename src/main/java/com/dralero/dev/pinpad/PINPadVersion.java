/*
 * Holds the PIN pad's version record as one byte array and moves it across processes as a
 * Parcelable. The array is written and read back as a single value.
 */
package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Version record the PIN pad reports, as it sends it.
 */
public class PINPadVersion implements Parcelable {
    private final byte[] data;

    /**
     * Stores the given array without copying, so the caller and getData share the same bytes.
     */
    public PINPadVersion(byte[] data) {
        this.data = data;
    }

    protected PINPadVersion(Parcel in) {
        // createByteArray is the counterpart of writeByteArray, so a null array that was written
        // comes back as null.
        data = in.createByteArray();
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    public static final Creator<PINPadVersion> CREATOR = new Creator<PINPadVersion>() {
        @Override
        public PINPadVersion createFromParcel(Parcel in) {
            return new PINPadVersion(in);
        }

        @Override
        public PINPadVersion[] newArray(int size) {
            return new PINPadVersion[size];
        }
    };
}
