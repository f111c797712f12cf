/*
 * Creator behind LoginInfo.CREATOR that rebuilds a LoginInfo from a parcel and allocates LoginInfo
 * arrays.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginInfoCreator implements Parcelable.Creator<LoginInfo> {
    @Override
    public LoginInfo createFromParcel(Parcel in) {
        return new LoginInfo(in);
    }

    @Override
    public LoginInfo[] newArray(int size) {
        return new LoginInfo[size];
    }
}
