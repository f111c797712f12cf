/*
 * Rebuilds AppMenu objects through the package-private Parcel constructor and allocates typed
 * arrays for Parcelable.
 */
package com.raltalor.purple.android.app.purple.config;

import android.os.Parcel;
import android.os.Parcelable;

final class AppMenuCreator implements Parcelable.Creator<AppMenu> {

    @Override
    public AppMenu createFromParcel(final Parcel in) {
        return new AppMenu(in);
    }

    @Override
    public AppMenu[] newArray(final int size) {
        return new AppMenu[size];
    }
}
