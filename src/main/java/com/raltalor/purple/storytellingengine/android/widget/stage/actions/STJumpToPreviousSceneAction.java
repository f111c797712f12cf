/*
 * Holds action data made of a stage id and a loop flag, and reports itself as not a navigation
 * action. setStageId also copies the id into the inherited name field. The parcel form is the
 * superclass data followed by the stage id and the loop byte.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

public class STJumpToPreviousSceneAction extends StorytellingAction
{
    public static final Parcelable.Creator<STJumpToPreviousSceneAction> CREATOR = new JumpToPreviousSceneActionCreator();
    private String stageId;
    private boolean loop;

    public STJumpToPreviousSceneAction()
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
        // name mirrors stageId, so code that reads the action's name sees the stage id.
        this.name = stageId;
    }

    public boolean isLoop()
    {
        return loop;
    }

    public void setLoop(boolean loop)
    {
        this.loop = loop;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Reads in writeToParcel's order: superclass data, stage id, then the loop byte, where
     * non-zero means true.
     */
    protected STJumpToPreviousSceneAction(Parcel in)
    {
        super(in);
        this.stageId = in.readString();
        this.loop = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.stageId);
        dest.writeByte((byte) (this.loop ? 1 : 0));
    }
}
