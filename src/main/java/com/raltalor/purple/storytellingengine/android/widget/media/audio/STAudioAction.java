/*
 * Describes a media action carrying an int command and a source. Setting the source also copies it
 * into the inherited name. Parcelling appends the command and then the source after the superclass
 * data, and CREATOR rebuilds the action in that order.
 */
package com.raltalor.purple.storytellingengine.android.widget.media.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

public class STAudioAction extends StorytellingAction {

    protected int command;

    protected String source;

    public STAudioAction() {
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
        // Keeps the inherited name in step with the source. Assigning the source field directly
        // skips this.
        name = source;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    @Override
    public boolean isNavigation() {
        // Always false, so this action is never treated as navigation.
        return false;
    }

    //region Parcel

    protected STAudioAction(Parcel in) {
        // Must read the command before the source, matching writeToParcel.
        super(in);
        command = in.readInt();
        source = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(command);
        dest.writeString(source);
    }

    //noinspection UnusedDeclaration
    public static final Parcelable.Creator<STAudioAction> CREATOR = new Parcelable.Creator<STAudioAction>() {
        @Override
        public STAudioAction createFromParcel(Parcel in) {
            return new STAudioAction(in);
        }

        @Override
        public STAudioAction[] newArray(int size) {
            return new STAudioAction[size];
        }
    };

    //endregion
}
