/*
 * Attachment data with a name and a type. Gson fills it from the JSON keys name and type, and it
 * is passed between Android components as a Parcelable.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttachmentEntry implements Parcelable {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "type")
    private String type;

    public AttachmentEntry() {
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Reads name and then type, the order writeToParcel writes them; both sides must keep the same
     * order or the two values swap.
     */
    AttachmentEntry(Parcel in) {
        name = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AttachmentEntry> CREATOR = new AttachmentEntryCreator();
}
