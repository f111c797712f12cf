/*
 * Restores PublicationDto from parcels: createFromParcel delegates to create, which invokes the
 * PublicationDto(Parcel) constructor, and newArray delegates to createArray, producing a
 * PublicationDto array of the requested length with null entries.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class PublicationDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PublicationDto create(Parcel source) {
        return new PublicationDto(source);
    }

    public PublicationDto[] createArray(int size) {
        return new PublicationDto[size];
    }
}
