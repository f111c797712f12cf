/*
 * Turns a JSON object with url and openExternally keys into an open action that carries the URL
 * and whether it opens externally.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import org.json.JSONObject;

public class OpenActionActionFactory implements ActionFactory {

    private static final String URL = "url";

    private static final String OPEN_EXTERNALLY = "openExternally";

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        // Both keys are required; if either is absent, IllegalArgumentException is thrown and no
        // action is created.
        if (!jsonObject.has(URL) || !jsonObject.has(OPEN_EXTERNALLY)) {
            throw new IllegalArgumentException("Value of url or open externally are missing.");
        }

        final String url = jsonObject.optString(URL);
        // A value optBoolean cannot read as a boolean, such as "maybe", gives false.
        final boolean openExternally = jsonObject.optBoolean(OPEN_EXTERNALLY);

        final STOpenAction action = new STOpenAction();
        action.setUrl(url);
        action.setOpensExternally(openExternally);

        return action;
    }
}
