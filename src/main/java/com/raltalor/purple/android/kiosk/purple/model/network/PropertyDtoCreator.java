/*
 * Reads PropertyDto objects back out of a Parcel; both untyped Creator methods delegate to a typed
 * twin, create using the Parcel constructor and createArray returning an array with every slot
 * null.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class PropertyDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PropertyDto create(Parcel source) {
        return new PropertyDto(source);
    }

    public PropertyDto[] createArray(int size) {
        return new PropertyDto[size];
    }
}
