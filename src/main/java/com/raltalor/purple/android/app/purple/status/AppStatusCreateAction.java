/*
 * RxJava mapping function that hands each Retrofit Response to AppStatusManager.handleResponse and
 * emits what that returns. Because Func1 is used raw, a non-Response input fails with
 * ClassCastException at the cast.
 */
package com.raltalor.purple.android.app.purple.status;

import retrofit2.Response;
import rx.functions.Func1;

final class AppStatusCreateAction implements Func1 {

    private final AppStatusManager manager;

    private AppStatusCreateAction(AppStatusManager manager) {
        this.manager = manager;
    }

    public static Func1 create(AppStatusManager manager) {
        return new AppStatusCreateAction(manager);
    }

    @Override
    public Object call(Object response) {
        return manager.handleResponse((Response) response);
    }

}
