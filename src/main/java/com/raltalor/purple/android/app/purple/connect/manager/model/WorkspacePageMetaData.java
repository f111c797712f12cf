/*
 * Page metadata that holds only a title. Gson fills it from the JSON key title, and it is passed
 * between Android components as a Parcelable.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkspacePageMetaData implements Parcelable {

    @SerializedName(value = "title")
    private String title;

    public WorkspacePageMetaData() {
    }

    /**
     * Reads the single title string that writeToParcel writes.
     */
    WorkspacePageMetaData(Parcel in) {
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WorkspacePageMetaData> CREATOR = new WorkspacePageMetaDataCreator();
}
