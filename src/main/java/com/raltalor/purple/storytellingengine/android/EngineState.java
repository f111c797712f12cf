/*
 * States that StorytellingEngineImpl.setState records and reports to its listener.
 */
package com.raltalor.purple.storytellingengine.android;

enum EngineState {
    UNLOADED,
    LOADING,
    READY,
    RUNNING,
    PAUSED,
    DESTROYED
}
