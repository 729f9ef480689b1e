/*
 * Wraps one raw byte array as a Parcelable, handed with a listener binder to IPinPad.getPin. The
 * array is written and read back as a single value.
 */
package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PIN entry command for the PIN pad: the command body as the PIN pad takes it.
 */
public class GetPinCmd implements Parcelable {
    private final byte[] data;

    /**
     * The array is kept as given, not copied, so later edits by the caller show through getData.
     */
    public GetPinCmd(byte[] data) {
        this.data = data;
    }

    protected GetPinCmd(Parcel in) {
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

    public static final Creator<GetPinCmd> CREATOR = new Creator<GetPinCmd>() {
        @Override
        public GetPinCmd createFromParcel(Parcel in) {
            return new GetPinCmd(in);
        }

        @Override
        public GetPinCmd[] newArray(int size) {
            return new GetPinCmd[size];
        }
    };
}
