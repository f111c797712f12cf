/*
 * RxJava callback with no arguments that calls PurpleAppResourcesManager.resetUpdateFlag. It is
 * attached with doOnTerminate to the shipped-extraction stream, so the updating guard is released
 * whether that stream completes or errors.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.functions.Action0;

final class ResetUpdateFlagAction implements rx.functions.Action0 {

    private final PurpleAppResourcesManager manager;

    private ResetUpdateFlagAction(PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    public static Action0 create(PurpleAppResourcesManager manager) {
        return new ResetUpdateFlagAction(manager);
    }

    @Override
    public void call() {
        manager.resetUpdateFlag();
    }

}
