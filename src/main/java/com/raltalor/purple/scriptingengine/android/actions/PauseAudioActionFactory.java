/*
 * Turns a JSON object with an audioId key into an audio action that has command 3 and uses the id
 * as its source.
 */
package com.raltalor.purple.scriptingengine.android.actions;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.STAudioAction;

import org.json.JSONObject;

public class PauseAudioActionFactory implements ActionFactory {

    public static final String AUDIO_ID = "audioId";

    @Override
    public StorytellingAction createActionFromJson(final JSONObject jsonObject) {
        // A missing audioId throws IllegalArgumentException, so no action is returned without a
        // source.
        if (!jsonObject.has(AUDIO_ID)) {
            throw new IllegalArgumentException("Value of audio id is missing.");
        }

        final String audioId = jsonObject.optString(AUDIO_ID);

        final STAudioAction audioAction = new STAudioAction();
        audioAction.setCommand(3);
        audioAction.setSource(audioId);

        return audioAction;
    }
}
