/*
 * Parcelable creator that rebuilds an AppGuardResponse from a Parcel through its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.raltalor.purple.android.app.purple.status;

import android.os.Parcel;
import android.os.Parcelable;

final class AppGuardResponseCreator implements Parcelable.Creator<AppGuardResponse> {

    @Override
    public AppGuardResponse createFromParcel(Parcel source) {
        return new AppGuardResponse(source);
    }

    @Override
    public AppGuardResponse[] newArray(int size) {
        return new AppGuardResponse[size];
    }
}
