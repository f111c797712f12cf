/*
 * Lets TrackingManagerImpl.subscribeConfig run loadDefaultConfig through Observable.fromCallable,
 * so the raw-resource read happens on the scheduler chosen there and not at creation time. It has
 * to sit in the manager's package because loadDefaultConfig is package-private.
 */
package com.raltalor.purple.android.app.purple.tracking;

import com.raltalor.purple.android.app.tracking.TrackingConfig;

import java.util.concurrent.Callable;

/**
 * {@link java.util.concurrent.Callable} implementation for
 * {@link com.raltalor.purple.android.app.purple.tracking.TrackingManagerImpl#loadDefaultConfig()}.
 */
final class ConfigDefaultCallable implements Callable<TrackingConfig> {

    private final TrackingManagerImpl manager;

    private ConfigDefaultCallable(final TrackingManagerImpl manager) {
        this.manager = manager;
    }

    public static Callable<TrackingConfig> create(final TrackingManagerImpl manager) {
        return new ConfigDefaultCallable(manager);
    }

    @Override
    public TrackingConfig call() throws Exception {
        // A failure thrown here, such as the RuntimeException for malformed JSON, fails the zip in
        // subscribeConfig.
        return this.manager.loadDefaultConfig();
    }
}
