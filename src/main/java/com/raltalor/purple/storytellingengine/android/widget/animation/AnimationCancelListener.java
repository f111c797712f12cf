/*
 * Records whether the animator it listens to has been cancelled; subclasses read that flag through
 * isCancelled after the animation ends.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationCancelListener extends AnimatorListenerAdapter {

    /**
     * Nothing in this class clears the flag after it is set.
     */
    private boolean cancelled;

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
    }

    protected boolean isCancelled() {
        return cancelled;
    }

}
