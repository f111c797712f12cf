/*
 * Callbacks a host receives while an engine loads (progress messages, errors, then the loaded
 * engine, stage and scene) and as it is started, paused, stopped and destroyed.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

public interface EngineListener {

    void onEngineLoaded(StorytellingEngine storytellingEngine);

    void onStageLoaded(STStage stStage);

    void onSceneLoaded(STScene stScene);

    void onEngineLoading(String message, StorytellingEngine engine);

    void onLoadError(String message, Exception e);

    void onEngineStarted(StorytellingEngine engine);

    void onEnginePaused(StorytellingEngine engine);

    void onEngineStopped(StorytellingEngine engine);

    void onEngineDestroyed(StorytellingEngine engine);
}
