/*
 * Parcelable.Creator for TrackingServiceConfig: createFromParcel goes through
 * createTrackingServiceConfig to the TrackingServiceConfig(Parcel) constructor, and newArray
 * returns an all-null array of the requested size; a negative size makes it throw
 * NegativeArraySizeException.
 */
package com.raltalor.purple.android.app.tracking;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class TrackingServiceConfigCreator implements Parcelable.Creator {

    @Override
    public TrackingServiceConfig createFromParcel(@NonNull Parcel source) {
        return createTrackingServiceConfig(source);
    }

    @Override
    public TrackingServiceConfig[] newArray(int size) {
        return newTrackingServiceConfigArray(size);
    }

    @NonNull
    public TrackingServiceConfig createTrackingServiceConfig(@NonNull Parcel source) {
        return new TrackingServiceConfig(source);
    }

    @NonNull
    public TrackingServiceConfig[] newTrackingServiceConfigArray(int size) {
        return new TrackingServiceConfig[size];
    }

}
