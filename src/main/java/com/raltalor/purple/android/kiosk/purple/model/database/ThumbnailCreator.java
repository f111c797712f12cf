package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory for Thumbnail; it delegates to the Thumbnail(Parcel) constructor.
 */
final class ThumbnailCreator implements Parcelable.Creator<Thumbnail> {

    @Override
    public Thumbnail createFromParcel(final Parcel source) {
        // The parcel must be positioned at data written by Thumbnail.
        return new Thumbnail(source);
    }

    @Override
    public Thumbnail[] newArray(final int size) {
        // The elements start as null.
        return new Thumbnail[size];
    }
}
