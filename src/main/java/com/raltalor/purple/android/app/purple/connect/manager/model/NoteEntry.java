/*
 * Note data with an id, a creation time held as a long, and text content. Gson fills it from the
 * JSON keys id, createdAt and content, and it is passed between Android components as a
 * Parcelable.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NoteEntry implements Parcelable {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "createdAt")
    private long createdAt;

    @SerializedName(value = "content")
    private String content;

    public NoteEntry() {
    }

    public String getId() {
        return id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads id, createdAt, then content, the order writeToParcel writes them; any change must be
     * made on both sides.
     */
    NoteEntry(Parcel in) {
        id = in.readString();
        createdAt = in.readLong();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(createdAt);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NoteEntry> CREATOR = new NoteEntryCreator();
}
