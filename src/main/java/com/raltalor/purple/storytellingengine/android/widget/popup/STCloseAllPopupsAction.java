/*
 * Action model for closing all popups. It has no fields of its own, so parceling carries only the
 * base action's data. It reports that it is no navigation. StageController.executeAction matches
 * it by type and calls hide on every PopupController the widget manager returns.
 */
package com.raltalor.purple.storytellingengine.android.widget.popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

/**
 * Action that closes every popup that is open on the page; it carries no parameters.
 */
public class STCloseAllPopupsAction extends StorytellingAction {

    public static final Parcelable.Creator<STCloseAllPopupsAction> CREATOR = new Parcelable.Creator<STCloseAllPopupsAction>() {
        @Override
        public STCloseAllPopupsAction createFromParcel(Parcel in) {
            return new STCloseAllPopupsAction(in);
        }

        @Override
        public STCloseAllPopupsAction[] newArray(int size) {
            return new STCloseAllPopupsAction[size];
        }
    };

    public STCloseAllPopupsAction() {
    }

    protected STCloseAllPopupsAction(Parcel in) {
        super(in);
    }

    @Override
    public boolean isNavigation() {
        return false;
    }
}
