/*
 * Parcelable.Creator for EventConfig: createFromParcel delegates to createEventConfig, which
 * rebuilds the object through the EventConfig(Parcel) constructor, and newArray returns an array
 * of the given size whose slots are all null.
 */
package com.raltalor.purple.android.app.tracking;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class EventConfigCreator implements Parcelable.Creator {

    @Override
    public EventConfig createFromParcel(@NonNull Parcel source) {
        return createEventConfig(source);
    }

    @Override
    public EventConfig[] newArray(int size) {
        return newEventConfigArray(size);
    }

    @NonNull
    public EventConfig createEventConfig(@NonNull Parcel source) {
        return new EventConfig(source);
    }

    @NonNull
    public EventConfig[] newEventConfigArray(int size) {
        return new EventConfig[size];
    }

}
