package com.raltalor.purple.storytellingengine.android.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a group of value animators together from one timeline, so the whole group can be turned
 * back while it runs (used for the two halves of a card flip). The set's own interpolator shapes
 * the shared timeline; the parts run linearly along it. Remembers whether the current run goes
 * backwards.
 */
final class ReversibleAnimatorSet extends ValueAnimator {

    private final List<ValueAnimator> parts = new ArrayList<>();

    private boolean reversed;

    ReversibleAnimatorSet() {
        // The animated value is the set's fraction after its interpolator: 0 at the start, 1 at
        // the end.
        setFloatValues(0f, 1f);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                for (ValueAnimator part : parts) {
                    // Each part seeks to the same share of its own duration, so all parts end
                    // together. At 0.5, a 200 ms part sits at 100 ms.
                    part.setCurrentPlayTime((long) (fraction * part.getDuration()));
                }
            }
        });
    }

    /**
     * Replaces the parts; the set lasts as long as its longest part.
     */
    void playTogether(ValueAnimator... animators) {
        parts.clear();
        long duration = 0;
        for (ValueAnimator animator : animators) {
            // Linear parts map their time straight to their values, so only the set's interpolator
            // shapes the motion.
            animator.setInterpolator(new LinearInterpolator());
            parts.add(animator);
            duration = Math.max(duration, animator.getDuration());
        }
        // With no animators the duration is 0.
        setDuration(duration);
    }

    @Override
    public void start() {
        reversed = false;
        super.start();
    }

    /**
     * Turns a running set back from where it is; a set that is not running plays backwards from
     * its end.
     */
    @Override
    public void reverse() {
        // Toggles, so reversing twice in one run plays forward again. start() always resets it to
        // forward.
        reversed = !reversed;
        super.reverse();
    }

    /**
     * Whether the current or last run went backwards.
     */
    boolean isReversed() {
        return reversed;
    }
}
