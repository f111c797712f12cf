package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for text scrolling outputs; package-private, reached through
 * STTextScrollingOutput.CREATOR so it can call the protected Parcel constructor.
 */
final class STTextScrollingOutputCreator implements Parcelable.Creator<STTextScrollingOutput> {
    /**
     * Called while unparcelling each scrolling output; the protected constructor must read fields
     * in the order they were written.
     */
    @Override
    public STTextScrollingOutput createFromParcel(Parcel source) {
        return new STTextScrollingOutput(source);
    }

    @Override
    public STTextScrollingOutput[] newArray(int size) {
        return new STTextScrollingOutput[size];
    }
}
