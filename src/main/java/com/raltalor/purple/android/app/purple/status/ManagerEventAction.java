/*
 * Forwards each ResourcesUpdateResult it receives to manager.onShippedResult, with no filtering or
 * transformation in between.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.functions.Action1;

final class ManagerEventAction implements Action1<ResourcesUpdateResult> {

    private final PurpleAppResourcesManager manager;

    private ManagerEventAction(final PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    /**
     * Only way to construct an instance; the manager reference is fixed for its lifetime.
     */
    public static Action1<ResourcesUpdateResult> create(final PurpleAppResourcesManager manager) {
        return new ManagerEventAction(manager);
    }
    @Override
    public void call(final ResourcesUpdateResult result) {
        manager.onShippedResult(result);
    }
}
