package com.raltalor.purple.android.kiosk.purple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndClearListener extends AnimatorListenerAdapter {

    final KioskIssueInfoView view;

    AnimationEndClearListener(KioskIssueInfoView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // check if this is the currently shown animation, otherwise another animation has already replaced
        // this one before it was able to finish
        if (view.progressAnimator == animator) {
            // Cleared only when this animator is still the current one, so a newer animator is
            // never dropped.
            view.progressAnimator = null;
        }
    }

}
