package com.raltalor.purple.android.app.purple.status;

import java.util.concurrent.Callable;

/**
 * Wraps the status request as a Callable so it can run off the calling thread; any exception it
 * throws reaches the caller.
 */
final class StatusFetchCallable implements Callable<AppGuardResponse> {

    private final AppStatusManager mManager;

    private StatusFetchCallable(final AppStatusManager manager) {
        mManager = manager;
    }

    public static Callable<AppGuardResponse> create(final AppStatusManager manager) {
        return new StatusFetchCallable(manager);
    }

    @Override
    public AppGuardResponse call() throws Exception {
        return mManager.requestAppStatus();
    }
}
