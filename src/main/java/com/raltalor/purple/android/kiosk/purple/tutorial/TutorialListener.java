package com.raltalor.purple.android.kiosk.purple.tutorial;

/**
 * Told when the user has stepped through the whole tutorial.
 */
public interface TutorialListener {

    /**
     * Called after the last step, not for each step.
     */
    void onTutorialFinished();
}
