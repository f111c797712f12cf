/*
 * Recreates SubscriptionStatusResponse objects from parcels; the raw Parcelable.Creator methods
 * delegate to typed versions, create calling the Parcel constructor and createArray returning a
 * SubscriptionStatusResponse array of the requested size with every slot null.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class SubscriptionStatusResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public SubscriptionStatusResponse create(Parcel source) {
        return new SubscriptionStatusResponse(source);
    }

    public SubscriptionStatusResponse[] createArray(int size) {
        return new SubscriptionStatusResponse[size];
    }
}
