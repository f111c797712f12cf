/*
 * Parcelable.Creator for TrackingConfig, letting a Parcel be turned back into a config:
 * createFromParcel goes through createTrackingConfig to the TrackingConfig(Parcel) constructor,
 * and newArray yields an all-null array of the requested size.
 */
package com.raltalor.purple.android.app.tracking;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class TrackingConfigCreator implements Parcelable.Creator {

    @Override
    public TrackingConfig createFromParcel(@NonNull Parcel source) {
        return createTrackingConfig(source);
    }

    @Override
    public TrackingConfig[] newArray(int size) {
        return newTrackingConfigArray(size);
    }

    @NonNull
    public TrackingConfig createTrackingConfig(@NonNull Parcel source) {
        return new TrackingConfig(source);
    }

    @NonNull
    public TrackingConfig[] newTrackingConfigArray(int size) {
        return new TrackingConfig[size];
    }

}
