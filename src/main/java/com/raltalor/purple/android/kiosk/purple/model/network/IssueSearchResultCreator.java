/*
 * Implements a raw Parcelable.Creator for IssueSearchResult: createFromParcel forwards to create,
 * which builds the object through its Parcel constructor, and newArray forwards to createArray,
 * which returns a null-filled array of the requested size.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class IssueSearchResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public IssueSearchResult create(Parcel source) {
        return new IssueSearchResult(source);
    }

    public IssueSearchResult[] createArray(int size) {
        return new IssueSearchResult[size];
    }
}
