/*
 * Parcelable creator for SharingProperties: createFromParcel delegates to the
 * SharingProperties(Parcel) constructor, and newArray returns a SharingProperties array of the
 * given size, with every slot null.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

final class SharingPropertiesCreator implements Parcelable.Creator<SharingProperties> {

    @Override
    public SharingProperties createFromParcel(final Parcel source) {
        return createSharingProperties(source);
    }

    @Override
    public SharingProperties[] newArray(final int size) {
        return newSharingPropertiesArray(size);
    }

    public SharingProperties createSharingProperties(final Parcel source) {
        return new SharingProperties(source);
    }

    public SharingProperties[] newSharingPropertiesArray(final int size) {
        return new SharingProperties[size];
    }

}
