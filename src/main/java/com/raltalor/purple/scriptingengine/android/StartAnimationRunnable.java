/*
 * Wraps a call to ScriptAPI.runStartAnimation for one widget controller as a Runnable, so the
 * start can be handed to anything that runs Runnables.
 */
package com.raltalor.purple.scriptingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;

final class StartAnimationRunnable implements Runnable {

    private final AbstractWidgetController controller;

    private StartAnimationRunnable(final AbstractWidgetController controller) {
        this.controller = controller;
    }

    /**
     * Private constructor; instances come only from here.
     */
    public static Runnable create(final AbstractWidgetController controller) {
        return new StartAnimationRunnable(controller);
    }

    @Override
    public void run() {
        ScriptAPI.runStartAnimation(controller);
    }
}
