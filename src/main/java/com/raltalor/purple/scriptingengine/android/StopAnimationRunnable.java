/*
 * Wraps a call to ScriptAPI.runStopAnimation for one widget controller as a Runnable, so the stop
 * can be handed to anything that runs Runnables.
 */
package com.raltalor.purple.scriptingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;

final class StopAnimationRunnable implements Runnable {

    private final AbstractWidgetController controller;

    private StopAnimationRunnable(final AbstractWidgetController controller) {
        this.controller = controller;
    }

    /**
     * Private constructor; instances come only from here.
     */
    public static Runnable create(final AbstractWidgetController controller) {
        return new StopAnimationRunnable(controller);
    }

    @Override
    public void run() {
        ScriptAPI.runStopAnimation(controller);
    }
}
