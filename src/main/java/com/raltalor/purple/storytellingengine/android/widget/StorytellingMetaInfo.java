/*
 * Stores two strings, the version and the creator, as a value object that can travel in a Parcel.
 * Equality and hashing treat a null field as equal only to another null field.
 */
package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Meta data of a stage file: the format version and the tool that created it.
 */
public class StorytellingMetaInfo implements Parcelable {

    /**
     * Lets Android rebuild the object from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<StorytellingMetaInfo> CREATOR = new Parcelable.Creator<StorytellingMetaInfo>() {
        @Override
        public StorytellingMetaInfo createFromParcel(Parcel in) {
            return new StorytellingMetaInfo(in);
        }

        @Override
        public StorytellingMetaInfo[] newArray(int size) {
            return new StorytellingMetaInfo[size];
        }
    };

    private String version;

    private String creator;

    public StorytellingMetaInfo() {
    }

    /**
     * Reads the version and then the creator, the same order writeToParcel uses; swapping either
     * side would swap the two fields on the way back.
     */
    protected StorytellingMetaInfo(Parcel in) {
        version = in.readString();
        creator = in.readString();
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StorytellingMetaInfo that = (StorytellingMetaInfo) o;
        return (version != null ? version.equals(that.version) : that.version == null)
                && (creator != null ? creator.equals(that.creator) : that.creator == null);
    }

    @Override
    public int hashCode() {
        // Example: version "1" and a null creator give 31 * 49 + 0 = 1519, since "1".hashCode() is
        // 49.
        return 31 * (version != null ? version.hashCode() : 0) + (creator != null ? creator.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(creator);
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "StorytellingMetaInfo{version='" + version + "', creator='" + creator + "'}";
    }
}
