/*
 * Turns a JSON object with a sceneId key into a scene jump action, and rejects input without that
 * key.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToSceneAction;

import org.json.JSONObject;

public class JumpToSceneActionFactory implements ActionFactory {

    public static final String SCENE_ID = "sceneId";

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        if (!jsonObject.has(SCENE_ID)) {
            throw new IllegalArgumentException("Value of scene id is missing.");
        }

        // Only presence is checked, so a numeric id such as 12 passes and is stored as the text
        // "12".
        final String sceneId = jsonObject.optString(SCENE_ID);

        final STJumpToSceneAction action = new STJumpToSceneAction();
        action.setStageId(sceneId);

        return action;
    }
}
