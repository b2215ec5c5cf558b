/*
 * Carries a collection through Android parcels. writeToParcel writes the five fields in a fixed
 * order, and CREATOR reads them back in that same order.
 */
package com.newspaperdirect.pressreader.android.reading.nativeflow.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A user's collection of saved articles (bookmarks); cid or handle names its publication. */
public final class Collection implements Parcelable {
    public String name;
    public String type;
    public boolean isPublic;
    public String cid;
    public String handle;

    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            // The reads must follow writeToParcel's order exactly. Swapping two readString calls
            // would silently swap fields such as name and type.
            Collection collection = new Collection();
            collection.name = in.readString();
            collection.type = in.readString();
            // The boolean travels as an int, 1 for true and 0 for false. Any non-zero value reads
            // back as true.
            collection.isPublic = in.readInt() != 0;
            collection.cid = in.readString();
            collection.handle = in.readString();
            return collection;
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(isPublic ? 1 : 0);
        dest.writeString(cid);
        dest.writeString(handle);
    }
}
