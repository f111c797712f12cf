/*
 * Parcelable.Creator that rebuilds STJumpToPreviousSceneAction objects through their protected
 * Parcel constructor, and makes typed arrays for Android's parcel code.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.actions;

import android.os.Parcel;
import android.os.Parcelable;

final class JumpToPreviousSceneActionCreator implements Parcelable.Creator<STJumpToPreviousSceneAction>
{
    @Override
    public STJumpToPreviousSceneAction createFromParcel(Parcel source)
    {
        return new STJumpToPreviousSceneAction(source);
    }

    @Override
    public STJumpToPreviousSceneAction[] newArray(int size)
    {
        return new STJumpToPreviousSceneAction[size];
    }
}
