/*
 * Turns a JSON object that carries a stage id and a loop flag into a next-scene jump action, and
 * rejects input that lacks either key.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToNextSceneAction;

import org.json.JSONObject;

public class JumpToNextSceneActionFactory implements ActionFactory {

    public static final String STAGE_ID = "stageId";

    public static final String LOOP = "loop";

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        // Both keys must be present or IllegalArgumentException is thrown; a null JSON object
        // fails earlier, with a NullPointerException from has().
        if (!jsonObject.has(STAGE_ID) || !jsonObject.has(LOOP)) {
            throw new IllegalArgumentException("Value of stage id or loop are missing.");
        }

        final String stageId = jsonObject.optString(STAGE_ID);
        // optBoolean gives false for a value it cannot read as a boolean, so "loop": "yes" means
        // no looping.
        final boolean loop = jsonObject.optBoolean(LOOP);

        final STJumpToNextSceneAction action = new STJumpToNextSceneAction();
        action.setStageId(stageId);
        action.setLoop(loop);

        return action;
    }
}
