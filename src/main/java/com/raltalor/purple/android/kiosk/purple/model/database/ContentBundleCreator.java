/*
 * Rebuilds ContentBundle objects from a Parcel by passing the parcel to ContentBundle's Parcel
 * constructor, and allocates ContentBundle arrays of a requested size.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentBundleCreator implements Parcelable.Creator<ContentBundle> {

    @Override
    public ContentBundle createFromParcel(final Parcel source) {
        return new ContentBundle(source);
    }

    @Override
    public ContentBundle[] newArray(final int size) {
        return new ContentBundle[size];
    }
}
