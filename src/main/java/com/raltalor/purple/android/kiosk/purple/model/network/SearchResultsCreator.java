/*
 * Rebuilds SearchResults from a Parcel through a raw Creator whose createFromParcel and newArray
 * simply forward to create, calling the Parcel constructor, and createArray, allocating a
 * null-initialised array.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchResultsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public SearchResults create(Parcel source) {
        return new SearchResults(source);
    }

    public SearchResults[] createArray(int size) {
        return new SearchResults[size];
    }
}
