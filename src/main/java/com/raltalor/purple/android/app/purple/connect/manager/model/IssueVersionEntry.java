/*
 * Data for one issue version: an id, a version number, a creation date, and active and preview
 * flags. Gson fills it, and it is passed between Android components as a Parcelable.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class IssueVersionEntry implements Parcelable {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "number")
    private int number;

    @SerializedName(value = "created")
    private Date created;

    @SerializedName(value = "active")
    private boolean active;

    @SerializedName(value = "preview")
    private boolean preview;

    public IssueVersionEntry() {
    }

    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public Date getCreated() {
        // Returns a copy so callers cannot change the stored date; returns null if created is null.
        return created != null ? new Date(created.getTime()) : null;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPreview() {
        return preview;
    }

    /**
     * Reads id, number, created, active, then preview, the same order writeToParcel uses.
     */
    IssueVersionEntry(Parcel in) {
        id = in.readString();
        number = in.readInt();
        long tmpCreated = in.readLong();
        // A stored -1 means no date, so created becomes null; any other value becomes a Date at
        // that many milliseconds.
        created = tmpCreated == -1 ? null : new Date(tmpCreated);
        active = in.readByte() != 0;
        preview = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(number);
        // A null date is written as -1, so the parcel always holds one long here. For example, a
        // date at 1000 ms is written as 1000 and read back as new Date(1000).
        dest.writeLong(created != null ? created.getTime() : -1L);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (preview ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IssueVersionEntry> CREATOR = new IssueVersionEntryCreator();
}
