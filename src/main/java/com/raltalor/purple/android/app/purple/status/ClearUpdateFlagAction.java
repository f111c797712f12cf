/*
 * RxJava callback with no arguments that calls PurpleAppResourcesManager.clearUpdateFlag. The
 * manager attaches it with doOnTerminate to the default-extraction stream, so the updating guard
 * is released on completion or error.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.functions.Action0;

final class ClearUpdateFlagAction implements Action0 {

    private final PurpleAppResourcesManager manager;

    private ClearUpdateFlagAction(PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    public static Action0 create(PurpleAppResourcesManager manager) {
        return new ClearUpdateFlagAction(manager);
    }

    @Override
    public void call() {
        manager.clearUpdateFlag();
    }

}
