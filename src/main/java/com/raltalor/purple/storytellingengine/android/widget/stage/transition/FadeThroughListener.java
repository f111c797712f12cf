/*
 * Listens only to the first step, in which the colour overlay becomes opaque. When that step ends
 * it hides the source scene and shows the destination, so the swap happens while the overlay
 * covers both scenes.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;

/**
 * A special animator listener to handle the color animation.
 */
class FadeThroughListener extends AnimatorListenerAdapter {
    final FadeThroughColorTransition owner;
    final SceneView fromView;
    final SceneView toView;

    FadeThroughListener(final FadeThroughColorTransition owner, final SceneView fromView, final SceneView toView) {
        this.owner = owner;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        fromView.setVisibility(View.INVISIBLE);
        toView.setVisibility(View.VISIBLE);
    }
}
