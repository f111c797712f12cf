package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

/**
 * The listener interface for receiving transition events.
 */
public interface TransitionListener {

    /**
     * Called when a transition starts.
     *
     * @param transition
     *            The started transition.
     */
    void onTransitionStart(AbstractTransition<? extends STAbstractTransition> transition);

    /**
     * Called when a transition ends.
     *
     * @param transition
     *            The ended transition.
     */
    void onTransitionEnd(AbstractTransition<? extends STAbstractTransition> transition);
}
