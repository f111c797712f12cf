/*
 * Parcelable.Creator that rebuilds STJumpToSceneAction objects through their protected Parcel
 * constructor, and makes typed arrays for Android parcels.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.actions;

import android.os.Parcel;
import android.os.Parcelable;

final class JumpToSceneActionCreator implements Parcelable.Creator<STJumpToSceneAction>
{
    @Override
    public STJumpToSceneAction createFromParcel(Parcel source)
    {
        return new STJumpToSceneAction(source);
    }

    @Override
    public STJumpToSceneAction[] newArray(int size)
    {
        return new STJumpToSceneAction[size];
    }
}
