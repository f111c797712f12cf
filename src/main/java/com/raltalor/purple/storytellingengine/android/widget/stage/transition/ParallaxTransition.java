/*
 * Slides both scenes vertically at the same time: the source moves a full view height away while
 * the destination travels half a height into place, both over the model's duration. direction
 * decides which scene is drawn on top and whether each scene moves up or down.
 * ParallaxAnimationListener fires the events and resets the offsets, and cancel() drops the
 * listener and stops the set.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Transition that slides both scenes vertically at different offsets.
 */
public class ParallaxTransition extends AbstractTransition<STParallaxTransition> {
    @Nullable
    protected AnimatorSet animatorSet;

    public ParallaxTransition(final STParallaxTransition model) {
        super(model);
    }

    @Override
    protected void doTransition(StageView stageView, @Nonnull SceneView fromSceneView, @Nonnull SceneView toSceneView) {
        // The duration is taken as seconds and truncated to milliseconds; for example, 1.5 becomes
        // 1500.
        long duration = (long)(model.getDuration() * 1000);
        // The source's height measures both slide distances.
        int viewHeight = fromSceneView.getHeight();

        float yTo;
        float yFrom;
        // Going forwards, the source ends up on top and slides up. With a height of 1000, it moves
        // from 0 to -1000 while the destination rises from 500 to 0 beneath it.
        if (direction == Direction.FORWARDS) {
            toSceneView.bringToFront();
            fromSceneView.bringToFront();

            yFrom = -viewHeight;
            yTo = viewHeight / 2f;
        } else {
            // Going backwards, the destination is on top. With a height of 1000, it comes down
            // from -1000 to 0 while the source sinks from 0 to 500.
            fromSceneView.bringToFront();
            toSceneView.bringToFront();

            yFrom = viewHeight / 2f;
            yTo = -viewHeight;
        }

        // The destination is made visible before the set starts, so its slide into place can be
        // seen.
        toSceneView.setVisibility(View.VISIBLE);

        ObjectAnimator toSlideUp = ObjectAnimator.ofFloat(toSceneView, View.TRANSLATION_Y, yTo, 0f);
        toSlideUp.setDuration(duration);

        ObjectAnimator fromSlideUp = ObjectAnimator.ofFloat(fromSceneView, View.TRANSLATION_Y, 0f, yFrom);
        fromSlideUp.setDuration(duration);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(toSlideUp, fromSlideUp);
        animatorSet.addListener(new ParallaxAnimationListener(this, fromSceneView, toSceneView));
        animatorSet.start();
    }

    @Override
    public void cancel() {
        if (animatorSet != null) {
            listener = null;
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
