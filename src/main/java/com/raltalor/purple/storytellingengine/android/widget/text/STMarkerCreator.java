package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for text markers; package-private, reached through
 * STMarker.CREATOR so it can call the protected Parcel constructor.
 */
final class STMarkerCreator implements Parcelable.Creator<STMarker> {
    /**
     * Called while unparcelling; the Parcel constructor must read the fields in the order they
     * were written.
     */
    @Override
    public STMarker createFromParcel(Parcel source) {
        return new STMarker(source);
    }

    @Override
    public STMarker[] newArray(int size) {
        return new STMarker[size];
    }
}
