/*
 * Creator behind IssueVersionEntry.CREATOR that rebuilds an IssueVersionEntry from a parcel and
 * allocates IssueVersionEntry arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class IssueVersionEntryCreator implements Parcelable.Creator<IssueVersionEntry> {
    @Override
    public IssueVersionEntry createFromParcel(Parcel in) {
        return new IssueVersionEntry(in);
    }

    @Override
    public IssueVersionEntry[] newArray(int size) {
        return new IssueVersionEntry[size];
    }
}
