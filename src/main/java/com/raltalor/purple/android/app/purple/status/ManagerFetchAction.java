/*
 * Zero-argument action that, each time it runs, invokes cancelUpdate on the manager captured by
 * create; it holds no other state.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.functions.Action0;

final class ManagerFetchAction implements Action0 {

    private final PurpleAppResourcesManager manager;

    private ManagerFetchAction(final PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    public static Action0 create(final PurpleAppResourcesManager manager) {
        return new ManagerFetchAction(manager);
    }

    @Override
    public void call() {
        manager.cancelUpdate();
    }
}
