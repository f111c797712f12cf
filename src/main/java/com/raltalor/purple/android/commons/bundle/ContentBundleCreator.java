/*
 * Parcelable creator for ContentBundle: rebuilds one from a Parcel through its package-private
 * constructor and allocates arrays of a given size.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentBundleCreator implements Parcelable.Creator<ContentBundle> {
    @Override
    public ContentBundle createFromParcel(Parcel source) {
        return new ContentBundle(source);
    }

    @Override
    public ContentBundle[] newArray(int size) {
        return new ContentBundle[size];
    }
}
