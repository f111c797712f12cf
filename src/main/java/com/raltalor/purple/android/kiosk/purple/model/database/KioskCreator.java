/*
 * Recreates Kiosk instances from a Parcel through Kiosk's Parcel constructor, and allocates Kiosk
 * arrays of the requested size.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

final class KioskCreator implements Parcelable.Creator<Kiosk> {

    @Override
    public Kiosk createFromParcel(final Parcel source) {
        return new Kiosk(source);
    }

    @Override
    public Kiosk[] newArray(final int size) {
        return new Kiosk[size];
    }
}
