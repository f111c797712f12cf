/*
 * Issue data that Gson fills from the JSON keys id, name, active, createdAt and workspaceEnabled,
 * and that is passed between Android components as a Parcelable. IssueViewHolder uses its name,
 * active and workspaceEnabled values to draw a list row.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IssueEntry implements Parcelable {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "active")
    private boolean active;

    @SerializedName(value = "createdAt")
    private String createdAt;

    @SerializedName(value = "workspaceEnabled")
    private boolean workspaceEnabled;

    public IssueEntry() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isWorkspaceEnabled() {
        return workspaceEnabled;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: id, name, active, createdAt,
     * then workspaceEnabled.
     */
    IssueEntry(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Each boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        active = in.readByte() != 0;
        createdAt = in.readString();
        workspaceEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(createdAt);
        dest.writeByte((byte) (workspaceEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IssueEntry> CREATOR = new IssueEntryCreator();
}
