package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for text widgets; package-private, reached through
 * STTextWidget.CREATOR so it can call the protected Parcel constructor.
 */
final class STTextWidgetCreator implements Parcelable.Creator<STTextWidget> {
    /**
     * Called while unparcelling; the protected constructor must read fields in the order they were
     * written.
     */
    @Override
    public STTextWidget createFromParcel(Parcel source) {
        return new STTextWidget(source);
    }

    @Override
    public STTextWidget[] newArray(int size) {
        return new STTextWidget[size];
    }
}
