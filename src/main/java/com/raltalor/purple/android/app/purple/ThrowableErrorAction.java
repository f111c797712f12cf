package com.raltalor.purple.android.app.purple;

import rx.functions.Action1;

/**
 * An {@link Action1} which relays an error from the given {@code throwable}
 * by using the shared {@link PurpleBaseActivity#handleError(Throwable)}.
 */

final class ThrowableErrorAction implements Action1<Throwable> {

    /**
     * Stateless singleton; errors go to a static handler, so this action keeps no reference to any
     * activity.
     */
    private static final ThrowableErrorAction INSTANCE = new ThrowableErrorAction();

    private ThrowableErrorAction() {

    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Throwable throwable) {
        // Errors from every subscription using this action end up in the same static handler.
        PurpleBaseActivity.handleError(throwable);
    }
}
