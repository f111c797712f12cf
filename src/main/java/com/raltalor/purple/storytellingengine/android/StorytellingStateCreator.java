/*
 * Parcelable.Creator for StorytellingState: it rebuilds an instance through the protected Parcel
 * constructor, and it allocates typed arrays for Android's parcel code.
 */
package com.raltalor.purple.storytellingengine.android;

import android.os.Parcel;
import android.os.Parcelable;

final class StorytellingStateCreator implements Parcelable.Creator<StorytellingState> {
    public StorytellingState createFromParcel(final Parcel source) {
        return new StorytellingState(source);
    }

    public StorytellingState[] newArray(final int size) {
        return new StorytellingState[size];
    }
}
