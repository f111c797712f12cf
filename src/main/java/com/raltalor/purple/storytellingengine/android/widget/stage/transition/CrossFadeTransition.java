/*
 * Performs the cross fade. The destination scene is made visible at zero opacity on top of the
 * source. A single AnimatorSet then fades the destination in while it fades the source out, both
 * over the same duration. CrossFadeAnimationListener fires the events and restores the views, and
 * cancel() drops the listener and stops the set.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transition that fades in the destination scene on top of the source scene.
 */
public class CrossFadeTransition extends AbstractTransition<STCrossFadeTransition> {
    private static final Logger logger = LoggerFactory.getLogger(CrossFadeTransition.class);
    @Nullable
    protected AnimatorSet animatorSet;

    public CrossFadeTransition(final STCrossFadeTransition model) {
        super(model);
    }

    @Override
    protected void doTransition(final StageView stageView, @Nonnull final SceneView fromSceneView, @Nonnull final SceneView toSceneView) {
        // The model's duration is taken as seconds and truncated to milliseconds; for example,
        // 0.75 becomes 750.
        final long duration = (long)(model.getDuration() * 1000);

        // Begin with fully transparent scene
        toSceneView.setAlpha(0f);
        toSceneView.setVisibility(View.VISIBLE);
        // Putting the destination in front lets its fade-in cover the source while both scenes are
        // drawn.
        toSceneView.bringToFront();

        // Animate to fully opaque scene
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(toSceneView, View.ALPHA, 1);
        fadeIn.setDuration(duration);

        // Animate source scene to fully transparent
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fromSceneView, View.ALPHA, 0);
        fadeOut.setDuration(duration);

        animatorSet = new AnimatorSet();
        // playTogether starts both fades at once, so the destination reaches full opacity just as
        // the source reaches zero.
        animatorSet.playTogether(fadeIn, fadeOut);
        animatorSet.addListener(new CrossFadeAnimationListener(this, fromSceneView, toSceneView));
        animatorSet.start();
    }

    @Override
    public void cancel() {
        if (animatorSet != null) {
            // The listener is cleared first, so neither the cancel nor the end callback that
            // Android sends after it reaches a transition listener.
            listener = null;
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
