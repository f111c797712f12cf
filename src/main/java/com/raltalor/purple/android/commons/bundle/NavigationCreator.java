/*
 * Parcelable creator for Navigation: createFromParcel delegates to the Navigation(Parcel)
 * constructor, and newArray returns an empty Navigation array of the given size.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

final class NavigationCreator implements Parcelable.Creator<Navigation> {

    @Override
    public Navigation createFromParcel(final Parcel source) {
        return createNavigation(source);
    }

    @Override
    public Navigation[] newArray(final int size) {
        return newNavigationArray(size);
    }

    public Navigation createNavigation(final Parcel source) {
        return new Navigation(source);
    }

    public Navigation[] newNavigationArray(final int size) {
        return new Navigation[size];
    }

}
