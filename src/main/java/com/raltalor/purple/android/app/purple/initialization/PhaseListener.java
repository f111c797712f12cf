package com.raltalor.purple.android.app.purple.initialization;

/**
 * Reports the outcome of an entire phase to the manager.
 */
public interface PhaseListener {

    /**
     * Called when a phase was finished
     */
    void onFinished();

    /**
     * Called when a phase failed
     * @param exception the cause
     */
    void onFailed(final Exception exception);

}
