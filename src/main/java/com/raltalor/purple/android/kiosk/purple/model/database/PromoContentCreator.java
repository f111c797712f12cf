package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory for PromoContent; it delegates to the PromoContent(Parcel) constructor.
 */
final class PromoContentCreator implements Parcelable.Creator<PromoContent> {

    @Override
    public PromoContent createFromParcel(final Parcel source) {
        // The parcel must be positioned at data written by PromoContent in the same field order.
        return new PromoContent(source);
    }

    @Override
    public PromoContent[] newArray(final int size) {
        // The elements start as null.
        return new PromoContent[size];
    }
}
