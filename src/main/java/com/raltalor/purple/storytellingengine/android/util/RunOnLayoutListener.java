package com.raltalor.purple.storytellingengine.android.util;

import android.view.View;

/**
 * Runs a runnable once, at the next layout of a view, and then removes itself from the view.
 */
class RunOnLayoutListener implements View.OnLayoutChangeListener {

    private final View view;

    private final Runnable runnable;

    RunOnLayoutListener(View view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before running, so a layout the runnable itself triggers does not run it a
        // second time.
        view.removeOnLayoutChangeListener(this);
        runnable.run();
    }
}
