/*
 * Creator behind AttachmentEntry.CREATOR that rebuilds an AttachmentEntry from a parcel and
 * allocates arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AttachmentEntryCreator implements Parcelable.Creator<AttachmentEntry> {
    @Override
    public AttachmentEntry createFromParcel(Parcel in) {
        return new AttachmentEntry(in);
    }

    @Override
    public AttachmentEntry[] newArray(int size) {
        return new AttachmentEntry[size];
    }
}
