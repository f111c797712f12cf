/*
 * Runs when FlipView's front animator, the one that turns to the back side, ends. It clears the
 * hardware layers set for the run, stops and fades out the overlay buttons, and, unless the set
 * reports isReversed, switches isForward from true to false and notifies the flip listener.
 */
package com.raltalor.purple.storytellingengine.android.view;

import android.animation.Animator;

class BackwardFlipListener implements Animator.AnimatorListener {
    final FlipView flipView;

    BackwardFlipListener(FlipView flipView) {
        this.flipView = flipView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation instanceof ReversibleAnimatorSet) {
            this.flipView.frontView.setLayerType(0, null);
            this.flipView.backView.setLayerType(0, null);
            this.flipView.cancelButtonAnimations();
            this.flipView.hideButtons();
            if (!((ReversibleAnimatorSet) animation).isReversed()) {
                this.flipView.isForward.compareAndSet(true, false);
                this.flipView.notifyFlipListener();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
