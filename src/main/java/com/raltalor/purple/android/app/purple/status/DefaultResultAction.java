/*
 * RxJava consumer that passes each ResourcesUpdateResult to
 * PurpleAppResourcesManager.onDefaultResult. The manager uses it as the doOnNext step of the
 * default-extraction stream, so each emitted result updates the stored timestamp and notifies
 * listeners.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.functions.Action1;

final class DefaultResultAction implements rx.functions.Action1 {

    private final PurpleAppResourcesManager manager;

    private DefaultResultAction(PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    public static Action1 create(PurpleAppResourcesManager manager) {
        return new DefaultResultAction(manager);
    }

    @Override
    public void call(Object resourcesUpdateResult) {
        manager.onDefaultResult((ResourcesUpdateResult) resourcesUpdateResult);
    }

}
