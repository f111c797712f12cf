/*
 * Runs when FlipView's back animator, the one that turns to the front side, ends. It clears the
 * hardware layers. If the set reports isReversed, it only stops and fades out the buttons.
 * Otherwise it switches isForward from false to true and notifies the flip listener, leaving the
 * buttons as they are.
 */
package com.raltalor.purple.storytellingengine.android.view;

import android.animation.Animator;

class ForwardFlipListener implements Animator.AnimatorListener {
    final FlipView flipView;

    ForwardFlipListener(FlipView flipView) {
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
            if (((ReversibleAnimatorSet) animation).isReversed()) {
                this.flipView.cancelButtonAnimations();
                this.flipView.hideButtons();
                return;
            }
            this.flipView.isForward.compareAndSet(false, true);
            this.flipView.notifyFlipListener();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
