/*
 * Connects the parallax AnimatorSet to its ParallaxTransition. It fires the start event when the
 * set starts and sets both scenes' vertical offsets back to zero on cancel. When the set finishes
 * without a cancel, it hides the source scene and fires the end event. Each end callback clears
 * the owner's animatorSet.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.animation.Animator;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.animation.AnimationCancelListener;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;

class ParallaxAnimationListener extends AnimationCancelListener {
    final ParallaxTransition owner;
    final SceneView fromView;
    final SceneView toView;

    ParallaxAnimationListener(final ParallaxTransition owner, final SceneView fromView, final SceneView toView) {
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
        this.fromView.setTranslationY(0);
        this.toView.setTranslationY(0);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // The source has moved fully out of place by now; its offset is reset even after a cancel,
        // so it sits at its normal position while hidden.
        fromView.setTranslationY(0);
        if (!isCancelled()) {
            fromView.setVisibility(View.INVISIBLE);
            owner.fireEndEvent();
        }
        owner.animatorSet = null;
    }
}
