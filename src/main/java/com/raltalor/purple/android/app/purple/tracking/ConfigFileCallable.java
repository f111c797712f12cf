/*
 * Wraps loadConfig as a Callable for the second input of the zip in
 * TrackingManagerImpl.subscribeConfig, so the optional config file is read only when that
 * observable runs. It depends on package-private access to the manager.
 */
package com.raltalor.purple.android.app.purple.tracking;

import com.raltalor.purple.android.app.tracking.TrackingConfig;

import java.util.concurrent.Callable;

/**
 * {@link java.util.concurrent.Callable} implementation for
 * {@link com.raltalor.purple.android.app.purple.tracking.TrackingManagerImpl#loadConfig()}.
 */
final class ConfigFileCallable implements Callable<TrackingConfig> {

    private final TrackingManagerImpl manager;

    private ConfigFileCallable(final TrackingManagerImpl manager) {
        this.manager = manager;
    }

    public static Callable<TrackingConfig> create(final TrackingManagerImpl manager) {
        return new ConfigFileCallable(manager);
    }

    @Override
    public TrackingConfig call() throws Exception {
        // loadConfig returns an empty config rather than throwing when the file is missing or
        // malformed.
        return this.manager.loadConfig();
    }
}
