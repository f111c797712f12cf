/*
 * Creator that rebuilds a PublicationEntry from a parcel through its Parcel constructor and
 * allocates PublicationEntry arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PublicationEntryCreator implements Parcelable.Creator<PublicationEntry> {
    @Override
    public PublicationEntry createFromParcel(Parcel in) {
        return new PublicationEntry(in);
    }

    @Override
    public PublicationEntry[] newArray(int size) {
        return new PublicationEntry[size];
    }
}
