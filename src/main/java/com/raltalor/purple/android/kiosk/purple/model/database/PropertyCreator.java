package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory for Property; it delegates to the Property(Parcel) constructor.
 */
final class PropertyCreator implements Parcelable.Creator<Property> {

    @Override
    public Property createFromParcel(final Parcel source) {
        // The parcel must be positioned at data written by Property.
        return new Property(source);
    }

    @Override
    public Property[] newArray(final int size) {
        // The elements start as null.
        return new Property[size];
    }
}
