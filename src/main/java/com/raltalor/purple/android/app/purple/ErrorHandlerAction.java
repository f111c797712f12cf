/*
 * Singleton RxJava error action that forwards every Throwable to the static
 * AppMenuFragment.handleError, so one instance can serve any stream.
 */
package com.raltalor.purple.android.app.purple;

import rx.functions.Action1;

final class ErrorHandlerAction implements Action1<Throwable> {

    private static final ErrorHandlerAction INSTANCE = new ErrorHandlerAction();

    private ErrorHandlerAction() {

    }

    public static Action1<Throwable> getInstance() {

        return INSTANCE;
    }

    @Override
    public void call(final Throwable throwable) {

        AppMenuFragment.handleError(throwable);
    }
}
