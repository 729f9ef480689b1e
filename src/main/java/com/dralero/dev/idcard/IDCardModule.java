/*
 * Holds one ID card record, made of eight strings plus photo bytes, and moves it between processes
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds an
 * object by reading them back in that same order. The only constructor takes a Parcel, so
 * instances come only from a parcel, and all fields are final.
 */
package com.dralero.dev.idcard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ID card as the ID card service reads it: the text fields and the photo (WLT bytes).
 */
public class IDCardModule implements Parcelable {
    private final String name;
    private final String sex;
    private final String nation;
    private final String birthday;
    private final String address;
    private final String idNumber;
    private final String issuingAuthority;
    private final String validity;
    private final byte[] photo;

    /**
     * Reads must follow the exact order of writeToParcel. Swapping two lines would, for example,
     * put the sex string into nation without raising any error.
     */
    protected IDCardModule(Parcel in) {
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birthday = in.readString();
        address = in.readString();
        idNumber = in.readString();
        issuingAuthority = in.readString();
        validity = in.readString();
        photo = in.createByteArray();
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getValidity() {
        return validity;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public byte[] getPhoto() {
        return photo;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(idNumber);
        dest.writeString(issuingAuthority);
        dest.writeString(validity);
        // A null photo is written as a -1 length, and createByteArray then gives back null.
        dest.writeByteArray(photo);
    }

    public static final Creator<IDCardModule> CREATOR = new Creator<IDCardModule>() {
        @Override
        public IDCardModule createFromParcel(Parcel in) {
            return new IDCardModule(in);
        }

        @Override
        public IDCardModule[] newArray(int size) {
            return new IDCardModule[size];
        }
    };
}
