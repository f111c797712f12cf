/*
 * Unparcels KioskDto values: the Object-typed Creator methods hand off to create, which calls
 * KioskDto's Parcel constructor, and createArray, which allocates a null-filled KioskDto array of
 * the given size.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class KioskDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public KioskDto create(Parcel source) {
        return new KioskDto(source);
    }

    public KioskDto[] createArray(int size) {
        return new KioskDto[size];
    }
}
