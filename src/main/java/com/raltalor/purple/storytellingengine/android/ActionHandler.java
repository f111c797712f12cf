/*
 * Declares one callback that receives a StorytellingAction; ConfigBuilder keeps implementations
 * only through weak references, so callers must hold them.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

/**
 * An interface for handling StorytellingActions.
 */
public interface ActionHandler {

    void onAction(StorytellingAction action);
}
