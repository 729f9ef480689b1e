/*
 * A list of packages as parsed from a reply by FSRequestHelper; value is null when the reply lacks
 * it. Each PackageInfo can also travel through a Parcel as four strings, so it can be handed
 * between Android components.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Desc: 套餐列表.
 */
public class PackageInfoListModel extends DataModel {
    private List<PackageInfo> value;

    public List<PackageInfo> getValue() {
        return value;
    }

    public void setValue(List<PackageInfo> value) {
        this.value = value;
    }

    /**
     * Parcelable, so that a dialog can take it in its arguments.
     */
    public static class PackageInfo implements Parcelable {
        /**
         * Rebuilds a PackageInfo by reading id, name, desc and url in the order writeToParcel
         * writes them. A field added on one side must be added at the same place on the other, or
         * the later strings shift into the wrong fields.
         */
        public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
            @Override
            public PackageInfo createFromParcel(Parcel in) {
                PackageInfo info = new PackageInfo();
                info.id = in.readString();
                info.name = in.readString();
                info.desc = in.readString();
                info.url = in.readString();
                return info;
            }

            @Override
            public PackageInfo[] newArray(int size) {
                return new PackageInfo[size];
            }
        };

        private String id;
        private String name;
        private String desc;
        /** icon */
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no content flags.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null field is written as null and comes back as null from readString.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(url);
        }
    }
}
