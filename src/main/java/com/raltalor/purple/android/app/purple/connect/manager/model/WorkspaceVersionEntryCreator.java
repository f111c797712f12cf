/*
 * Creator behind WorkspaceVersionEntry.CREATOR that rebuilds a version entry from a parcel and
 * allocates WorkspaceVersionEntry arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkspaceVersionEntryCreator implements Parcelable.Creator<WorkspaceVersionEntry> {
    @Override
    public WorkspaceVersionEntry createFromParcel(Parcel in) {
        return new WorkspaceVersionEntry(in);
    }

    @Override
    public WorkspaceVersionEntry[] newArray(int size) {
        return new WorkspaceVersionEntry[size];
    }
}
