package com.dralero.dev.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a device service call: a status code (0 or more is success, negative codes are
 * decoded by DeviceErrorHandler), the response bytes and, for some calls, a parcelable object.
 */
public class BinderRet implements Parcelable {
    private final int ret;
    private final byte[] data;
    private final Object obj;

    public BinderRet(int ret, byte[] data, Object obj) {
        this.ret = ret;
        this.data = data;
        this.obj = obj;
    }

    protected BinderRet(Parcel in) {
        ret = in.readInt();
        data = in.createByteArray();
        obj = in.readValue(BinderRet.class.getClassLoader());
    }

    public int getRet() {
        return ret;
    }

    public byte[] getData() {
        return data;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ret);
        dest.writeByteArray(data);
        dest.writeValue(obj);
    }

    public static final Creator<BinderRet> CREATOR = new Creator<BinderRet>() {
        @Override
        public BinderRet createFromParcel(Parcel in) {
            return new BinderRet(in);
        }

        @Override
        public BinderRet[] newArray(int size) {
            return new BinderRet[size];
        }
    };
}
