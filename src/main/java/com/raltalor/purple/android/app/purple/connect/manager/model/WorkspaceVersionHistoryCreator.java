/*
 * Creator behind WorkspaceVersionHistory.CREATOR that rebuilds a version history from a parcel and
 * allocates WorkspaceVersionHistory arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkspaceVersionHistoryCreator implements Parcelable.Creator<WorkspaceVersionHistory> {
    @Override
    public WorkspaceVersionHistory createFromParcel(Parcel in) {
        return new WorkspaceVersionHistory(in);
    }

    @Override
    public WorkspaceVersionHistory[] newArray(int size) {
        return new WorkspaceVersionHistory[size];
    }
}
