package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Publication row of a manager account; the issue count is kept as text, as the list row shows
 * it. The read order must mirror the write order exactly.
 */
public class PublicationEntry implements Parcelable {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "issues")
    private String issues;

    /**
     * Gson builds through this constructor, then sets fields by their SerializedName keys. A key
     * absent from the JSON leaves its field null.
     */
    public PublicationEntry() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Number of issues of this publication, as text.
     */
    public String getIssues() {
        return issues;
    }

    /**
     * Order is id, name, issues.
     */
    PublicationEntry(Parcel in) {
        id = in.readString();
        name = in.readString();
        issues = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so null fields come back as null.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(issues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by the exact name CREATOR, so it must stay public static.
     */
    public static final Parcelable.Creator<PublicationEntry> CREATOR = new PublicationEntryCreator();
}
