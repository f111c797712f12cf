/*
 * Returns a fresh Observable from manager.update() each time call runs, in the
 * Func0<Observable<T>> form that RxJava 1 accepts for deferred sources; nothing is cached.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.Observable;
import rx.functions.Func0;

final class ResourcesStatusCallable implements Func0<Observable<ResourcesUpdateResult>> {

    private final PurpleAppResourcesManager manager;

    private ResourcesStatusCallable(final PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    public static Func0<Observable<ResourcesUpdateResult>> create(final PurpleAppResourcesManager manager) {
        return new ResourcesStatusCallable(manager);
    }

    @Override
    public Observable<ResourcesUpdateResult> call() {
        return manager.update();
    }
}
