/*
 * Rebuilds Content objects from a Parcel through the package-private Parcel constructor and makes
 * Content arrays for Parcelable.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentCreator implements Parcelable.Creator<Content> {
    @Override
    public Content createFromParcel(Parcel source) {
        return new Content(source);
    }

    @Override
    public Content[] newArray(int size) {
        return new Content[size];
    }
}
