/*
 * Turns a JSON object that carries a stage id and a loop flag into a previous-scene jump action,
 * and refuses input that lacks either key.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToPreviousSceneAction;

import org.json.JSONObject;

public class JumpToPreviousSceneActionFactory implements ActionFactory {

    public static final String STAGE_ID = "stageId";

    public static final String LOOP = "loop";

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        // A missing stageId or loop throws IllegalArgumentException before any action is built;
        // only presence is checked, not type.
        if (!jsonObject.has(STAGE_ID) || !jsonObject.has(LOOP)) {
            throw new IllegalArgumentException("Value of stage id or loop are missing.");
        }

        final String stageId = jsonObject.optString(STAGE_ID);
        // A loop value optBoolean cannot read as a boolean, such as "sometimes", becomes false.
        final boolean loop = jsonObject.optBoolean(LOOP);

        final STJumpToPreviousSceneAction action = new STJumpToPreviousSceneAction();
        action.setStageId(stageId);
        action.setLoop(loop);

        return action;
    }
}
