/*
 * Recreates Issue instances from a Parcel through Issue's Parcel constructor, and allocates Issue
 * arrays of the requested size.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

final class IssueCreator implements Parcelable.Creator<Issue> {

    @Override
    public Issue createFromParcel(final Parcel source) {
        return new Issue(source);
    }

    @Override
    public Issue[] newArray(final int size) {
        return new Issue[size];
    }
}
