package com.raltalor.purple.android.kiosk.purple;

/**
 * A query of the subscription state that runs when it is executed, for example on a worker
 * thread through {@link DelegatingRunnable}.
 */
interface SubscriptionsQuery {

    /**
     * Runs on the calling thread and returns nothing, so any result comes out through side
     * effects.
     */
    void execute();
}
