/*
 * Recreates IssuePageResult instances from a Parcel; createFromParcel and newArray return plain
 * Object types and forward to the typed create, which invokes the Parcel constructor, and
 * createArray, which returns an array of nulls.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class IssuePageResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public IssuePageResult create(Parcel source) {
        return new IssuePageResult(source);
    }

    public IssuePageResult[] createArray(int size) {
        return new IssuePageResult[size];
    }
}
