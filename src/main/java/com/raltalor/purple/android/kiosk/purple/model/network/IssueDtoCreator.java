/*
 * Rebuilds IssueDto objects from a Parcel: the untyped createFromParcel and newArray delegate to
 * typed create and createArray, which call IssueDto's Parcel constructor or allocate an all-null
 * array.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class IssueDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public IssueDto create(Parcel source) {
        return new IssueDto(source);
    }

    public IssueDto[] createArray(int size) {
        return new IssueDto[size];
    }
}
