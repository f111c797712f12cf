/*
 * One entry in a workspace version history, with a label and a creation time held as a long. Gson
 * fills it from the JSON keys label and createdAt, and it is passed between Android components as
 * a Parcelable.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkspaceVersionEntry implements Parcelable {

    @SerializedName(value = "label")
    private String label;

    @SerializedName(value = "createdAt")
    private long createdAt;

    public WorkspaceVersionEntry() {
    }

    public String getLabel() {
        return label;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Reads label and then createdAt, matching the order in writeToParcel; both must change
     * together.
     */
    WorkspaceVersionEntry(Parcel in) {
        label = in.readString();
        createdAt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeLong(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WorkspaceVersionEntry> CREATOR = new WorkspaceVersionEntryCreator();
}
