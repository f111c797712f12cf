/*
 * Wraps a FadeThroughColorTransition so that its package-private startAnimation can be deferred as
 * a Runnable and handed to ViewUtils.runWhenLaidOut.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

/**
 * Runnable that starts the animation of a {@link FadeThroughColorTransition}.
 */
final class StartAnimationRunnable implements Runnable {
    private final FadeThroughColorTransition transition;

    private StartAnimationRunnable(final FadeThroughColorTransition transition) {
        this.transition = transition;
    }

    public static Runnable create(final FadeThroughColorTransition transition) {
        return new StartAnimationRunnable(transition);
    }

    @Override
    public void run() {
        transition.startAnimation();
    }
}
