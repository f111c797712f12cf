package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.status.ResourcesUpdateResult;

import rx.functions.Action1;

/**
 * Logs each result of the app resources update stream that {@link AppResourcesInitializer}
 * observes during initialization.
 */
final class EntitlementLoginObserver implements Action1<ResourcesUpdateResult> {

    private EntitlementLoginObserver() {
    }

    /**
     * Returns a new instance on each call. It holds no state, so any instance serves.
     */
    public static Action1<ResourcesUpdateResult> create() {

        return new EntitlementLoginObserver();
    }

    @Override
    public void call(final ResourcesUpdateResult result) {

        // The result is only logged here, never acted on.
        AppResourcesInitializer.logResult(result);
    }
}
