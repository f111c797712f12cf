/*
 * Holds action data that carries only a stage id, and reports itself as not a navigation action.
 * Unlike the next and previous scene actions, setStageId leaves the inherited name unchanged.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

public class STJumpToSceneAction extends StorytellingAction
{
    public static final Parcelable.Creator<STJumpToSceneAction> CREATOR = new JumpToSceneActionCreator();
    private String stageId;

    public STJumpToSceneAction()
    {
    }

    @Override
    public boolean isNavigation()
    {
        return false;
    }

    public String getStageId()
    {
        return stageId;
    }

    public void setStageId(String stageId)
    {
        this.stageId = stageId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The parcel form is the superclass data followed by the stage id string, in the same order
     * writeToParcel writes them.
     */
    protected STJumpToSceneAction(Parcel in)
    {
        super(in);
        this.stageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.stageId);
    }
}
