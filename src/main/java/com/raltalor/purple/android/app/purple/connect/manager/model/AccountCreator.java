/*
 * Creator behind Account.CREATOR that rebuilds an Account from a parcel and allocates Account
 * arrays of a given size.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountCreator implements Parcelable.Creator<Account> {
    @Override
    public Account createFromParcel(Parcel in) {
        return new Account(in);
    }

    @Override
    public Account[] newArray(int size) {
        return new Account[size];
    }
}
