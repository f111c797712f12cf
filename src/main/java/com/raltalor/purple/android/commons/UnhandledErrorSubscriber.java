/*
 * Base rx SingleSubscriber that ignores the success value and logs any error through SLF4J.
 * Subclasses override onSuccess to use the value.
 */
package com.raltalor.purple.android.commons;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.SingleSubscriber;

public abstract class UnhandledErrorSubscriber<T> extends SingleSubscriber<T> {

    private static final Logger LOG = LoggerFactory.getLogger(UnhandledErrorSubscriber.class);

    @Override
    public void onSuccess(final T t) {
    }

    @Override
    public void onError(final Throwable throwable) {
        // The first argument fills the {} placeholder and the trailing Throwable gives the logged
        // stack trace.
        LOG.error("Unhandled error: {}", throwable, throwable);
    }

}
