/*
 * Rebuilds an STStyle through its parcel-reading constructor and sizes STStyle arrays for the
 * platform's Parcel API.
 */
package com.raltalor.purple.storytellingengine.android.widget.style;

import android.os.Parcel;
import android.os.Parcelable;

final class STStyleCreator implements Parcelable.Creator<STStyle> {
    public STStyle createFromParcel(Parcel in) {
        return new STStyle(in);
    }

    public STStyle[] newArray(int size) {
        return new STStyle[size];
    }
}
