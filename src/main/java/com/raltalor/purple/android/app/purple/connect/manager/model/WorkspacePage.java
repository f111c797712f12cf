package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Review state of one workspace page: its status (free, approved, review or locked), who holds
 * the lock, and the titles of its notes and attachments menu entries. The read order must mirror
 * the write order exactly.
 */
public class WorkspacePage implements Parcelable {

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "lockedBy")
    private String lockedBy;

    @SerializedName(value = "notesTitle")
    private String notesTitle;

    @SerializedName(value = "attachmentsTitle")
    private String attachmentsTitle;

    /**
     * Gson builds through this constructor. Any of the four keys missing from the JSON leaves that
     * field null.
     */
    public WorkspacePage() {
    }

    /**
     * One of free, approved, review or locked, matched case-insensitively by the presenter.
     */
    public String getStatus() {
        return status;
    }

    public String getLockedBy() {
        return lockedBy;
    }

    public String getNotesTitle() {
        return notesTitle;
    }

    public String getAttachmentsTitle() {
        return attachmentsTitle;
    }

    /**
     * Order is status, lockedBy, notesTitle, attachmentsTitle.
     */
    WorkspacePage(Parcel in) {
        status = in.readString();
        lockedBy = in.readString();
        notesTitle = in.readString();
        attachmentsTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Change this order together with the Parcel constructor. Dropping lockedBy here alone
        // would make notesTitle read back as lockedBy and attachmentsTitle as notesTitle.
        dest.writeString(status);
        dest.writeString(lockedBy);
        dest.writeString(notesTitle);
        dest.writeString(attachmentsTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by the exact name CREATOR.
     */
    public static final Parcelable.Creator<WorkspacePage> CREATOR = new WorkspacePageCreator();
}
