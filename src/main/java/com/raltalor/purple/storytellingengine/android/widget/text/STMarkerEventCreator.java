package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for marker events; package-private, reached through
 * STMarkerEvent.CREATOR so it can call the protected Parcel constructor.
 */
final class STMarkerEventCreator implements Parcelable.Creator<STMarkerEvent> {
    /**
     * Called while unparcelling; the protected constructor must read fields in the order they were
     * written.
     */
    @Override
    public STMarkerEvent createFromParcel(Parcel source) {
        return new STMarkerEvent(source);
    }

    @Override
    public STMarkerEvent[] newArray(int size) {
        return new STMarkerEvent[size];
    }
}
