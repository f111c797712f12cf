/*
 * Turns a JSON object with a popupId key into a toggle popup action for that popup id.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.popup.STTogglePopupAction;

import org.json.JSONObject;

public class TogglePopupActionFactory implements ActionFactory {

    public static final String POPUP_ID = "popupId";

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        // Only the key's presence is checked, so an empty string id still passes and reaches the
        // action unchanged.
        if (!jsonObject.has(POPUP_ID)) {
            throw new IllegalArgumentException("Value of popup id is missing.");
        }

        final String popupId = jsonObject.optString(POPUP_ID);

        final STTogglePopupAction action = new STTogglePopupAction();
        action.setPopupId(popupId);

        return action;
    }
}
