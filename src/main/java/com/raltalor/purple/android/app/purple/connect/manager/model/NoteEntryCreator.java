/*
 * Creator behind NoteEntry.CREATOR that rebuilds a NoteEntry from a parcel and allocates NoteEntry
 * arrays.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NoteEntryCreator implements Parcelable.Creator<NoteEntry> {
    @Override
    public NoteEntry createFromParcel(Parcel in) {
        return new NoteEntry(in);
    }

    @Override
    public NoteEntry[] newArray(int size) {
        return new NoteEntry[size];
    }
}
