package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds ContentBundleDto instances from a parcel; the untyped overrides forward to the typed methods
 * below.
 */
final class ContentBundleDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        // Because the Creator is raw, callers receive Object and must cast.
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ContentBundleDto create(Parcel source) {
        // The parcel must be positioned at data written by ContentBundleDto.
        return new ContentBundleDto(source);
    }

    public ContentBundleDto[] createArray(int size) {
        return new ContentBundleDto[size];
    }
}
