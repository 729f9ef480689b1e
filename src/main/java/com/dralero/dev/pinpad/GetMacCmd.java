/*
 * Wraps one raw byte array as a Parcelable so a MAC request can pass through IPinPad.getMac. The
 * array is written and rebuilt as a single value.
 */
package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MAC calculation command for the PIN pad: the command body as the PIN pad takes it.
 */
public class GetMacCmd implements Parcelable {
    private final byte[] data;

    /**
     * Holds the caller's array directly, so changing it afterwards also changes what getData
     * returns.
     */
    public GetMacCmd(byte[] data) {
        this.data = data;
    }

    protected GetMacCmd(Parcel in) {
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

    public static final Creator<GetMacCmd> CREATOR = new Creator<GetMacCmd>() {
        @Override
        public GetMacCmd createFromParcel(Parcel in) {
            return new GetMacCmd(in);
        }

        @Override
        public GetMacCmd[] newArray(int size) {
            return new GetMacCmd[size];
        }
    };
}
