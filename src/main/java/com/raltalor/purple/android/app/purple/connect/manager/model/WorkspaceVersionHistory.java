/*
 * List of workspace versions that Gson fills from the JSON key versionList. It is passed between
 * Android components as a Parcelable, and each element is parceled through
 * WorkspaceVersionEntry.CREATOR.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkspaceVersionHistory implements Parcelable {

    @SerializedName(value = "versionList")
    private List<WorkspaceVersionEntry> versionList = new ArrayList<>();

    public WorkspaceVersionHistory() {
    }

    WorkspaceVersionHistory(Parcel in) {
        in.readTypedList(versionList, WorkspaceVersionEntry.CREATOR);
    }

    /**
     * Callers get a read-only view, so any attempt to change it throws, and the stored list is
     * changed only by this class.
     */
    public List<WorkspaceVersionEntry> getVersionList() {
        return Collections.unmodifiableList(versionList);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(versionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WorkspaceVersionHistory> CREATOR = new WorkspaceVersionHistoryCreator();
}
