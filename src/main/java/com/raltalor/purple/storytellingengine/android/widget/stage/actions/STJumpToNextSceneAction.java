/*
 * Holds action data made of a stage id and a loop flag, and reports itself as not a navigation
 * action. setStageId also copies the id into the inherited name field. The parcel form is the
 * superclass data followed by the stage id and then the loop flag as a byte.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

public class STJumpToNextSceneAction extends StorytellingAction
{
    public static final Parcelable.Creator<STJumpToNextSceneAction> CREATOR = new JumpToNextSceneActionCreator();
    private String stageId;
    private boolean loop;

    public STJumpToNextSceneAction()
    {
    }

    @Override
    public boolean isNavigation()
    {
        return false;
    }

    @Override
    public String toString()
    {
        return "STJumpToNextSceneAction{" +
                "mStageId='" + stageId + '\'' +
                ", mLoop=" + loop +
                '}';
    }

    public String getStageId()
    {
        return stageId;
    }

    public void setStageId(String stageId)
    {
        this.stageId = stageId;
        // After this, name mirrors stageId, so code that reads the action's name sees the stage
        // id.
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
     * Must read in the same order writeToParcel writes: superclass data, the stage id string, then
     * one byte where non-zero means loop.
     */
    protected STJumpToNextSceneAction(Parcel in)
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
