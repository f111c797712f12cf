/*
 * A Func1 that forwards each AppGuardResponse to resolveAppStatus on the activity it was built
 * with and returns whatever that call returns. Instances come only from create.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.status.AppGuardResponse;

import rx.functions.Func1;

/**
 * A {@link Func1} which resolves the received {@code AppGuardResponse}
 * by using {@link PurpleBaseActivity#resolveAppStatus(AppGuardResponse)}.
 */

final class AppGuardResponseFunc implements Func1<AppGuardResponse, Object> {

    private final PurpleBaseActivity activity;

    private AppGuardResponseFunc(final PurpleBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The factory returns the raw Func1 type, so callers get no compile-time check of argument or
     * result types.
     */
    public static Func1 create(final PurpleBaseActivity activity) {
        return new AppGuardResponseFunc(activity);
    }

    @Override
    public Object call(final AppGuardResponse response) {
        return activity.resolveAppStatus(response);
    }
}
