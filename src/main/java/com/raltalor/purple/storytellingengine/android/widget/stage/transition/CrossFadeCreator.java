/*
 * Rebuilds STCrossFadeTransition objects from a Parcel for Android's Parcelable mechanism. The
 * untyped Creator methods delegate to the typed create and createArray.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.os.Parcel;
import android.os.Parcelable;

final class CrossFadeCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(final int size) {
        return createArray(size);
    }

    public STCrossFadeTransition create(final Parcel in) {
        return new STCrossFadeTransition(in);
    }

    public STCrossFadeTransition[] createArray(final int size) {
        return new STCrossFadeTransition[size];
    }
}
