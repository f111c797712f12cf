/*
 * Turns a JSON object with an audioId key into an audio action that has command 2 and uses the id
 * as its source.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.STAudioAction;

import org.json.JSONObject;

public class StopAudioActionFactory implements ActionFactory {

    public static final String AUDIO_ID = "audioId";

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        if (!jsonObject.has(AUDIO_ID)) {
            throw new IllegalArgumentException("Value of audio id is missing.");
        }

        // Only presence was checked, so an empty string id reaches the action unchanged.
        final String audioId = jsonObject.optString(AUDIO_ID);

        final STAudioAction audioAction = new STAudioAction();
        audioAction.setCommand(2);
        audioAction.setSource(audioId);

        return audioAction;
    }
}
