/*
 * Rebuilds Publication objects from a Parcel by passing the parcel to Publication's Parcel
 * constructor, and allocates Publication arrays of a requested size.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

final class PublicationCreator implements Parcelable.Creator<Publication> {

    @Override
    public Publication createFromParcel(final Parcel source) {
        return new Publication(source);
    }

    @Override
    public Publication[] newArray(final int size) {
        return new Publication[size];
    }
}
