/*
 * Parcelable.Creator that rebuilds STJumpToNextSceneAction objects through their protected Parcel
 * constructor, and makes typed arrays for Android's parcel code.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.actions;

import android.os.Parcel;
import android.os.Parcelable;

final class JumpToNextSceneActionCreator implements Parcelable.Creator<STJumpToNextSceneAction>
{
    @Override
    public STJumpToNextSceneAction createFromParcel(Parcel source)
    {
        return new STJumpToNextSceneAction(source);
    }

    @Override
    public STJumpToNextSceneAction[] newArray(int size)
    {
        return new STJumpToNextSceneAction[size];
    }
}
