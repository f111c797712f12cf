/*
 * Creator behind IssueEntry.CREATOR that rebuilds an IssueEntry from a parcel and allocates
 * IssueEntry arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class IssueEntryCreator implements Parcelable.Creator<IssueEntry> {
    @Override
    public IssueEntry createFromParcel(Parcel in) {
        return new IssueEntry(in);
    }

    @Override
    public IssueEntry[] newArray(int size) {
        return new IssueEntry[size];
    }
}
