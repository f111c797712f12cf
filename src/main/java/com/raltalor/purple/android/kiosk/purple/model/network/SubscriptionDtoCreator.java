/*
 * Deserialises SubscriptionDto from a Parcel: the Object-returning createFromParcel calls create,
 * which builds the DTO via its Parcel constructor, and newArray calls createArray, which returns a
 * SubscriptionDto array of nulls sized as asked.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class SubscriptionDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public SubscriptionDto create(Parcel source) {
        return new SubscriptionDto(source);
    }

    public SubscriptionDto[] createArray(int size) {
        return new SubscriptionDto[size];
    }
}
