/*
 * Connects the cross-fade AnimatorSet back to its CrossFadeTransition. It fires the transition's
 * start event when the set starts and resets the two scene views when the set is cancelled or
 * ends. It also clears the owner's animatorSet, so the owner stops holding a finished set.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.animation.Animator;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.animation.AnimationCancelListener;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;

/**
 * Special listener for firing end and start events.
 */
class CrossFadeAnimationListener extends AnimationCancelListener {
    final CrossFadeTransition owner;
    final SceneView fromView;
    final SceneView toView;

    CrossFadeAnimationListener(final CrossFadeTransition owner, final SceneView fromView, final SceneView toView) {
        this.owner = owner;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        owner.fireStartEvent();
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        super.onAnimationCancel(animation);
        // On cancel both views get full opacity back and the destination is hidden, so the source
        // scene stays shown as it was before.
        this.fromView.setAlpha(1);
        this.toView.setAlpha(1);
        this.toView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Android's AnimatorSet also calls onAnimationEnd after a cancel, so this check keeps a
        // cancelled fade from hiding the source or firing the end event.
        if (!isCancelled()) {
            fromView.setVisibility(View.INVISIBLE);
            fromView.setAlpha(1);
            owner.fireEndEvent();
        }
        owner.animatorSet = null;
    }
}
