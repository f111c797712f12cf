/*
 * Marks its engine READY when a newly shown stage finishes loading; showStage passes it, so the
 * move from LOADING reports onEngineLoaded.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.LoadCallback;

class StageReadyCallback extends LoadCallback {
    final StorytellingEngineImpl owner;

    StageReadyCallback(StorytellingEngineImpl owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onReady() {
        this.owner.setState(EngineState.READY);
    }
}
