/*
 * Watches the whole fade-through AnimatorSet for a FadeThroughColorTransition. It fires the
 * owner's start event when the set starts, and fires the end event only after a finish that was
 * not cancelled. On cancel it removes the colour overlay, shows the source scene again and hides
 * the destination. Each end callback clears the owner's animatorSet.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.animation.Animator;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.animation.AnimationCancelListener;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageView;

/**
 * Special listener for firing end and start events and removing the overlay.
 */
class FadeThroughAnimationListener extends AnimationCancelListener {
    final FadeThroughColorTransition owner;
    final StageView stageView;
    final View overlay;
    final SceneView toView;
    final SceneView fromView;

    FadeThroughAnimationListener(
        final FadeThroughColorTransition owner,
        final StageView stageView,
        final View overlay,
        final SceneView toView,
        final SceneView fromView
    ) {
        this.owner = owner;
        this.stageView = stageView;
        this.overlay = overlay;
        this.toView = toView;
        this.fromView = fromView;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        this.owner.fireStartEvent();
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        super.onAnimationCancel(animation);
        // A cancel can arrive while the overlay is opaque, possibly after the scenes were already
        // swapped, so both visibilities are reset explicitly.
        stageView.removeView(overlay);
        toView.setVisibility(View.INVISIBLE);
        fromView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // Android also calls onAnimationEnd after onAnimationCancel; in that case the overlay was
        // already removed, so this branch is skipped.
        if (!isCancelled()) {
            stageView.removeView(overlay);
            owner.fireEndEvent();
        }
        owner.animatorSet = null;
    }
}
