/*
 * Parcelable creator for Index: it rebuilds an Index from a Parcel through the Index(Parcel)
 * constructor and allocates typed arrays of the requested size.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexCreator implements Parcelable.Creator<Index> {

    @Override
    public Index createFromParcel(final Parcel source) {
        return createIndex(source);
    }

    @Override
    public Index[] newArray(final int size) {
        return newIndexArray(size);
    }

    public Index createIndex(final Parcel source) {
        return new Index(source);
    }

    public Index[] newIndexArray(final int size) {
        return new Index[size];
    }

}
