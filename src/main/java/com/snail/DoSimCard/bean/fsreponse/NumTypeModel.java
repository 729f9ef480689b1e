/*
 * Holds a coded reply whose payload is a list of ValueEntity items, each with id, desc, extend,
 * name, value and key. DataEntity keeps a code and message next to that list. ValueEntity
 * implements Parcelable, so single items can be passed through Android Parcels. Writing and
 * reading follow one fixed field order, and CREATOR rebuilds items through the protected
 * constructor.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NumTypeModel extends DataModel {
    public DataEntity data;

    public static class DataEntity {
        public int code;
        public String msg;
        public List<ValueEntity> value;

        public static class ValueEntity implements Parcelable {
            public int id;
            public String desc;
            public String extend;
            public String name;
            public String value;
            public String key;

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order must match the read order in ValueEntity(Parcel). Swapping two
                // writeString calls in only one place would put each string into the wrong field
                // when it is read back.
                dest.writeInt(this.id);
                dest.writeString(this.desc);
                dest.writeString(this.extend);
                dest.writeString(this.name);
                dest.writeString(this.value);
                dest.writeString(this.key);
            }

            public ValueEntity() {
            }

            protected ValueEntity(Parcel in) {
                this.id = in.readInt();
                this.desc = in.readString();
                this.extend = in.readString();
                this.name = in.readString();
                this.value = in.readString();
                this.key = in.readString();
            }

            /**
             * Parcelable requires this static CREATOR to rebuild items; newArray only allocates an
             * array of nulls.
             */
            public static final Parcelable.Creator<ValueEntity> CREATOR = new Parcelable.Creator<ValueEntity>() {
                @Override
                public ValueEntity createFromParcel(Parcel source) {
                    return new ValueEntity(source);
                }

                @Override
                public ValueEntity[] newArray(int size) {
                    return new ValueEntity[size];
                }
            };
        }
    }
}
