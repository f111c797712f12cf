package com.raltalor.purple.storytellingengine.android.view;

/**
 * Told, after each completed flip, whether FlipView now shows its front.
 */
public interface FlipListener {
    void onFlipped(boolean isForward);
}
