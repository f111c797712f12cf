/*
 * Parcelable creator that rebuilds CodeSubscription objects through their Parcel constructor and
 * allocates typed arrays of them for Android parceling.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

final class CodeSubscriptionCreator implements Parcelable.Creator<CodeSubscription> {
    CodeSubscriptionCreator() {
    }

    @Override
    public CodeSubscription createFromParcel(Parcel in) {
        return new CodeSubscription(in);
    }

    @Override
    public CodeSubscription[] newArray(int size) {
        return new CodeSubscription[size];
    }
}
