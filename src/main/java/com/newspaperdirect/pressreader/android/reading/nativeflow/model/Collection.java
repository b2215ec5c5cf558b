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
