/*
 * Rebuilds Subscription objects from a Parcel by passing the parcel to Subscription's Parcel
 * constructor, and allocates Subscription arrays of a requested size.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

final class SubscriptionCreator implements Parcelable.Creator<Subscription> {

    @Override
    public Subscription createFromParcel(final Parcel source) {
        return new Subscription(source);
    }

    @Override
    public Subscription[] newArray(final int size) {
        return new Subscription[size];
    }
}
