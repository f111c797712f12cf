/*
 * Supplies an Observable on demand by calling manager.downloadLatestResources each time call runs,
 * in the Func0<Observable<T>> form that RxJava 1 uses for deferred creation.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.Observable;
import rx.functions.Func0;

final class ManagerStateCallable implements Func0<Observable<ResourcesUpdateResult>> {

    private final PurpleAppResourcesManager manager;

    private ManagerStateCallable(final PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    public static Func0<Observable<ResourcesUpdateResult>> create(final PurpleAppResourcesManager manager) {
        return new ManagerStateCallable(manager);
    }

    /**
     * Each call asks the manager again; no Observable is cached here.
     */
    @Override
    public Observable<ResourcesUpdateResult> call() {
        return manager.downloadLatestResources();
    }
}
