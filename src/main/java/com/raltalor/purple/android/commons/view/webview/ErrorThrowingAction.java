/*
 * Shared stateless error handler for the subscription-code loading chain. Any Throwable reaching
 * it is rethrown as an AssertionError instead of being reported to the page.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Action1;

final class ErrorThrowingAction implements Action1<Throwable> {

    private static final ErrorThrowingAction INSTANCE = new ErrorThrowingAction();

    private ErrorThrowingAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throw new AssertionError("Cannot happen");
    }

}
