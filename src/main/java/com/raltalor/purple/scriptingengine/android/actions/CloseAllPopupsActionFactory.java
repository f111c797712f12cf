/*
 * Builds a close-all-popups action; the JSON input is never read, so any object, even an empty
 * one, yields a fresh action.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.popup.STCloseAllPopupsAction;

import org.json.JSONObject;

public class CloseAllPopupsActionFactory implements ActionFactory {

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        return new STCloseAllPopupsAction();
    }
}
