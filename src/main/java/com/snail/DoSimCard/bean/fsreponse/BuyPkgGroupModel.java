/*
 * Holds a list of second-level package groups, each a Parcelable ValueEntity with text fields, an
 * int parentId and a checked flag. writeToParcel and the protected Parcel constructor use the same
 * order and types, which a Parcel needs to read values back by position.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * title: 自动办卡 套餐二级组
 */

public class BuyPkgGroupModel extends DataModel {

    public List<ValueEntity> value;

    public static class ValueEntity implements Parcelable {

        public String id;
        public String name;
        public String desc;
        public String url;
        public String sort;
        public String status;
        public int parentId;
        public boolean checked;

        /**
         * Kept because the Parcel constructor removes Java's implicit no-argument constructor.
         */
        public ValueEntity() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.url);
            dest.writeString(this.sort);
            dest.writeString(this.status);
            // Written as an int and read back with readInt at the same position; changing one side
            // without the other misaligns the flag after it.
            dest.writeInt(this.parentId);
            // checked is stored inverted: 0 means true
            dest.writeInt(this.checked ? 0 : 1);
        }

        protected ValueEntity(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.desc = in.readString();
            this.url = in.readString();
            this.sort = in.readString();
            this.status = in.readString();
            this.parentId = in.readInt();
            // Mirrors the inverted write, so the flag survives a round trip: true is written as 0,
            // and 0 reads back as true. Any other int, including 1, reads as false.
            this.checked = in.readInt()==0?true:false;
        }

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
