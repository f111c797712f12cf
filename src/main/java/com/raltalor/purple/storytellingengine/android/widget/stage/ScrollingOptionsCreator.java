package com.raltalor.purple.storytellingengine.android.widget.stage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for scrolling options; package-private, reached through
 * ScrollingOptions.CREATOR so it can call the protected Parcel constructor.
 */
final class ScrollingOptionsCreator implements Parcelable.Creator<ScrollingOptions> {
    @Override
    public ScrollingOptions createFromParcel(Parcel source) {
        return new ScrollingOptions(source);
    }

    @Override
    public ScrollingOptions[] newArray(int size) {
        return new ScrollingOptions[size];
    }
}
