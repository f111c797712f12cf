/*
 * Animator listener that disables the fragment's add button when an animation starts and enables
 * it again when the animation ends. This keeps the button from being pressed while the input
 * shakes.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions.print;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Disables the add button while the shake animation runs.
 */
class ButtonToggleListener extends AnimatorListenerAdapter {
    final KioskSubscriptionCodesFragment fragment;

    ButtonToggleListener(KioskSubscriptionCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.addButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.addButton.setEnabled(true);
    }
}
