/*
 * Supplies parcel deserialisation for PromoContentDto, with the raw createFromParcel and newArray
 * methods delegating to typed helpers that call the Parcel constructor and allocate a
 * PromoContentDto array whose slots start null.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class PromoContentDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PromoContentDto create(Parcel source) {
        return new PromoContentDto(source);
    }

    public PromoContentDto[] createArray(int size) {
        return new PromoContentDto[size];
    }
}
