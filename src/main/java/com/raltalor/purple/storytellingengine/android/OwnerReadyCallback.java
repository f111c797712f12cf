/*
 * Marks its engine READY when a load finishes; restoreState passes it after setting LOADING, so
 * the listener receives onEngineLoaded.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.LoadCallback;

class OwnerReadyCallback extends LoadCallback {
    final StorytellingEngineImpl owner;

    OwnerReadyCallback(StorytellingEngineImpl owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onReady() {
        this.owner.setState(EngineState.READY);
    }
}
