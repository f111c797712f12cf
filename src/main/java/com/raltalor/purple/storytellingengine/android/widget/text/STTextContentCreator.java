package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for text contents; package-private, reached through
 * STTextContent.CREATOR so it can call the protected Parcel constructor.
 */
final class STTextContentCreator implements Parcelable.Creator<STTextContent> {
    /**
     * Called while unparcelling; the protected constructor must read fields in the order they were
     * written.
     */
    @Override
    public STTextContent createFromParcel(Parcel source) {
        return new STTextContent(source);
    }

    @Override
    public STTextContent[] newArray(int size) {
        return new STTextContent[size];
    }
}
