package com.raltalor.purple.storytellingengine.android.util;

/**
 * A listener to notify when the timer finished.
 */
public interface TimerListener {

    /**
     * Called when the specified time elapsed.
     *
     * @param timer The timer that finished.
     */
    void onTimerFinished(PausableTimer timer);

}
