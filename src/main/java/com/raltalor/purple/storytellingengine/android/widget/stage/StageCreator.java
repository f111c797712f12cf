package com.raltalor.purple.storytellingengine.android.widget.stage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for stages; package-private, reached through
 * STStage.CREATOR so it can call the protected Parcel constructor.
 */
final class StageCreator implements Parcelable.Creator<STStage> {
    @Override
    public STStage createFromParcel(Parcel source) {
        return new STStage(source);
    }

    @Override
    public STStage[] newArray(int size) {
        // Slots start as null; the Parcel framework fills them when reading a typed array.
        return new STStage[size];
    }
}
