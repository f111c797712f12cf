/*
 * Parcelable creator that rebuilds EntitlementSubscription objects from a Parcel through their
 * Parcel constructor and allocates typed arrays for Android's unparceling.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.os.Parcel;
import android.os.Parcelable;

final class EntitlementSubscriptionCreator implements Parcelable.Creator<EntitlementSubscription> {
    EntitlementSubscriptionCreator() {
    }

    @Override
    public EntitlementSubscription createFromParcel(Parcel source) {
        return newSubscription(source);
    }

    /**
     * Reading the fields is left entirely to the EntitlementSubscription(Parcel) constructor.
     */
    public EntitlementSubscription newSubscription(Parcel source) {
        return new EntitlementSubscription(source);
    }

    @Override
    public EntitlementSubscription[] newArray(int size) {
        return newSubscriptionArray(size);
    }

    public EntitlementSubscription[] newSubscriptionArray(int size) {
        // The array's slots all start as null.
        return new EntitlementSubscription[size];
    }
}
