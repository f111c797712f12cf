/*
 * Zero-argument RxJava function that captures a manager and an index at creation and, on each
 * call, returns manager.resolveStatus for that index. The index is final, so one instance always
 * resolves the same status.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.functions.Func0;

final class AppStatusIndexedFetchAction implements Func0 {

    private final AppStatusManager manager;
    private final int index;

    private AppStatusIndexedFetchAction(AppStatusManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    public static Func0 create(AppStatusManager manager, int index) {
        return new AppStatusIndexedFetchAction(manager, index);
    }

    @Override
    public Object call() {
        return manager.resolveStatus(index);
    }

}
