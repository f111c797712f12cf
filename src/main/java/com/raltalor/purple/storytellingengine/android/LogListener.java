/*
 * Callback that is handed one StorytellingLog.LogMessage per call.
 */
package com.raltalor.purple.storytellingengine.android;

public interface LogListener {

    void onLogMessage(StorytellingLog.LogMessage logMessage);
}
