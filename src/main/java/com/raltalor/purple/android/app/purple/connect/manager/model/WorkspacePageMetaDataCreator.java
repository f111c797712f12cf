/*
 * Creator behind WorkspacePageMetaData.CREATOR that rebuilds page metadata from a parcel and
 * allocates WorkspacePageMetaData arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkspacePageMetaDataCreator implements Parcelable.Creator<WorkspacePageMetaData> {
    @Override
    public WorkspacePageMetaData createFromParcel(Parcel in) {
        return new WorkspacePageMetaData(in);
    }

    @Override
    public WorkspacePageMetaData[] newArray(int size) {
        return new WorkspacePageMetaData[size];
    }
}
