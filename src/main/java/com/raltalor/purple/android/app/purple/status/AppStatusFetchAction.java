/*
 * Zero-argument RxJava function that, on each call, returns the result of
 * AppStatusManager.checkConnectivityAndFetch as an untyped Object.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.functions.Func0;

final class AppStatusFetchAction implements Func0 {

    private final AppStatusManager manager;

    private AppStatusFetchAction(AppStatusManager manager) {
        this.manager = manager;
    }

    public static Func0 create(AppStatusManager manager) {
        return new AppStatusFetchAction(manager);
    }

    @Override
    public Object call() {
        return manager.checkConnectivityAndFetch();
    }

}
