/*
 * Stateless mapper that swallows any throwable by returning an empty Observable, turning an error
 * into plain completion with no items.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class PresenterThrowableMapper implements rx.functions.Func1 {
    private static final PresenterThrowableMapper INSTANCE = new PresenterThrowableMapper();

    private PresenterThrowableMapper() {
    }

    public static rx.functions.Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object caughtThrowable) {
        return rx.Observable.empty();
    }
}
