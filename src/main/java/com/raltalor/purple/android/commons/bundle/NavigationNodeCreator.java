/*
 * Parcelable creator for NavigationNode: it rebuilds a node from a Parcel using the
 * NavigationNode(Parcel) constructor and allocates NavigationNode arrays of the requested size for
 * Android.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

final class NavigationNodeCreator implements Parcelable.Creator<NavigationNode> {

    @Override
    public NavigationNode createFromParcel(final Parcel source) {
        return createNavigationNode(source);
    }

    @Override
    public NavigationNode[] newArray(final int size) {
        return newNavigationNodeArray(size);
    }

    public NavigationNode createNavigationNode(final Parcel source) {
        return new NavigationNode(source);
    }

    public NavigationNode[] newNavigationNodeArray(final int size) {
        return new NavigationNode[size];
    }

}
