/*
 * Creator that rebuilds a WorkspacePage from a parcel through its Parcel constructor and allocates
 * WorkspacePage arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkspacePageCreator implements Parcelable.Creator<WorkspacePage> {
    @Override
    public WorkspacePage createFromParcel(Parcel in) {
        return new WorkspacePage(in);
    }

    @Override
    public WorkspacePage[] newArray(int size) {
        return new WorkspacePage[size];
    }
}
