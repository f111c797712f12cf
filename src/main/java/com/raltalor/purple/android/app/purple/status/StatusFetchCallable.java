/*
 * Wraps AppStatusManager.requestAppStatus in a Callable so the request is made only when call
 * runs; the Retrofit Response and any exception pass through unchanged.
 */
package com.raltalor.purple.android.app.purple.status;

import com.raltalor.purple.android.app.config.AppConfig;

import java.util.concurrent.Callable;

import retrofit2.Response;

final class StatusFetchCallable implements Callable<Response<AppConfig>> {

    /**
     * The only state; it is set once by the private constructor.
     */
    private final AppStatusManager mManager;

    private StatusFetchCallable(final AppStatusManager manager) {
        mManager = manager;
    }

    public static Callable<Response<AppConfig>> create(final AppStatusManager manager) {
        return new StatusFetchCallable(manager);
    }

    @Override
    public Response<AppConfig> call() throws Exception {
        return mManager.requestAppStatus();
    }
}
