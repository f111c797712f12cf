package com.raltalor.purple.android.app.purple.tracking;

import com.raltalor.purple.android.app.tracking.TrackingConfig;

import rx.SingleSubscriber;

/**
 * {@link rx.SingleSubscriber} implementation that updates the {@link com.raltalor.purple.android.app.tracking.TrackingConfig} of
 * the associated {@link com.raltalor.purple.android.app.purple.tracking.TrackingManagerImpl} with the emission provided and
 * calls
 * {@link com.raltalor.purple.android.app.purple.tracking.TrackingManagerImpl#flushPending()}.
 */
class ConfigSubscriber extends SingleSubscriber<TrackingConfig> {

    final TrackingManagerImpl manager;

    ConfigSubscriber(final TrackingManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(final TrackingConfig config) {
        // Config must be assigned before ready is set, or replayed events would read the empty
        // initial config.
        this.manager.config = config;
        this.manager.ready = true;
        this.manager.flushPending();
    }

    @Override
    public void onError(final Throwable throwable) {
        // On failure ready stays false, so events keep queuing and are never dispatched.
        TrackingManagerImpl.LOG.error("Error while loading tracking config: {}", throwable, throwable);
    }
}
