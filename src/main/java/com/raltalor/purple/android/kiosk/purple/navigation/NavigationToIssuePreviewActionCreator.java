/*
 * Serves as the CREATOR of NavigationToIssuePreviewAction: create calls its Parcel constructor,
 * which reads the parent action, the issue and then its publication in the order writeToParcel
 * wrote them, and createArray allocates a null-filled array.
 */
package com.raltalor.purple.android.kiosk.purple.navigation;

import android.os.Parcel;
import android.os.Parcelable;

final class NavigationToIssuePreviewActionCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public NavigationToIssuePreviewAction create(Parcel source) {
        return new NavigationToIssuePreviewAction(source);
    }

    public NavigationToIssuePreviewAction[] createArray(int size) {
        return new NavigationToIssuePreviewAction[size];
    }
}
