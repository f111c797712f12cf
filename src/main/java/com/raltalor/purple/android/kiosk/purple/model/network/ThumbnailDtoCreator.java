/*
 * Unparcels ThumbnailDto objects: createFromParcel and newArray forward to create and createArray,
 * which respectively call the ThumbnailDto Parcel constructor and allocate a null-filled
 * ThumbnailDto array of the given size.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class ThumbnailDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ThumbnailDto create(Parcel source) {
        return new ThumbnailDto(source);
    }

    public ThumbnailDto[] createArray(int size) {
        return new ThumbnailDto[size];
    }
}
