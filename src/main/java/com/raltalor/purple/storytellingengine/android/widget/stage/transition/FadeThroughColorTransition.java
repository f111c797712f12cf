/*
 * Fades a colour overlay covering the whole stage until it is opaque, swaps which scene is visible
 * behind it, and then fades the overlay away. doTransition builds the overlay and a two-step
 * AnimatorSet but does not start it. It instead passes a StartAnimationRunnable to
 * ViewUtils.runWhenLaidOut. FadeThroughListener swaps the scenes when the first step ends, and
 * FadeThroughAnimationListener fires the events and removes the overlay. Both cancel() and the end
 * listener clear animatorSet, and startAnimation checks it.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.util.ColorParser;
import com.raltalor.purple.storytellingengine.android.util.ViewUtils;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageLayoutParams;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Fades a color overlay in over the source scene, switches to the target scene while the overlay is opaque
 * and fades the overlay out again.
 * Has two different fade durations parameters: fadeInDuration, fadeOutDuration
 */
public class FadeThroughColorTransition extends AbstractTransition<STFadeThroughColorTransition> {
    @Nullable
    protected AnimatorSet animatorSet;

    public FadeThroughColorTransition(final STFadeThroughColorTransition model) {
        super(model);
    }

    @Override
    protected void doTransition(final StageView stageView, @Nonnull final SceneView fromSceneView, @Nonnull final SceneView toSceneView) {
        final float fadeInDuration = model.getFadeInDuration();
        final float fadeOutDuration = model.getFadeOutDuration();
        // Both durations are taken as seconds and truncated to milliseconds; for example, a
        // fadeInDuration of 0.4 gives 400.
        final long fadeInDurationMillis = (long)(fadeInDuration * 1000);
        final long fadeOutDurationMillis = (long)(fadeOutDuration * 1000);
        final View colorView = new View(stageView.getContext());
        colorView.setBackgroundColor(ColorParser.parseColor(model.getColor()));
        // The overlay starts transparent, so adding it to the stage shows no colour before the
        // animation runs.
        colorView.setAlpha(0);

        fromSceneView.setVisibility(View.VISIBLE);
        toSceneView.setVisibility(View.INVISIBLE);
        colorView.setVisibility(View.VISIBLE);

        // The overlay is sized to the stage's width and height at this moment.
        stageView.addView(colorView, new StageLayoutParams(stageView.getWidth(), stageView.getHeight()));

        // Set z-index for animation
        fromSceneView.bringToFront();
        // Each bringToFront moves its view above the others, so this order leaves the overlay on
        // top, the destination beneath it and the source at the bottom.
        toSceneView.bringToFront();
        colorView.bringToFront();

        // Lay out and redraw the stage after adding the overlay
        stageView.requestLayout();
        stageView.invalidate();

        // Animate from scene to color view
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(colorView, View.ALPHA, 0f, 1f);
        // This first step takes the overlay from clear to opaque over fadeInDuration; its own
        // listener swaps the scenes once the colour fully covers them.
        fadeOutAnimator.addListener(new FadeThroughListener(this, fromSceneView, toSceneView));
        fadeOutAnimator.setDuration(fadeInDurationMillis);

        // Animate color view to scene
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(colorView, View.ALPHA, 1f, 0f);
        // The second step takes the overlay from opaque back to clear over fadeOutDuration, which
        // reveals the destination scene.
        fadeInAnimator.setDuration(fadeOutDurationMillis);

        animatorSet = new AnimatorSet();
        // playSequentially lets the first step finish before the second step starts.
        animatorSet.playSequentially(fadeOutAnimator, fadeInAnimator);
        animatorSet.addListener(new FadeThroughAnimationListener(this, stageView, colorView, toSceneView, fromSceneView));

        // The set is not started here; the runnable calls startAnimation, so a cancel() that
        // happens before the runnable runs leaves nothing to start.
        ViewUtils.runWhenLaidOut(colorView, StartAnimationRunnable.create(this));
    }

    void startAnimation() {
        final AnimatorSet set = animatorSet;
        // animatorSet is null once cancel() or the end listener has cleared it, and in that case
        // nothing is started.
        if (set != null) {
            set.start();
        }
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
