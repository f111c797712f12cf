/*
 * Base rx Subscriber that ignores items and completion and logs any error, so subclasses override
 * only what they need.
 */
package com.raltalor.purple.android.commons;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscriber;

public abstract class UnhandledErrorObserver<T> extends Subscriber<T> {

    private static final Logger LOG = LoggerFactory.getLogger(UnhandledErrorObserver.class);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable throwable) {
        // The throwable is passed twice: SLF4J fills {} with its text and logs the trailing
        // Throwable's stack trace.
        LOG.error("Unhandled error: {}", throwable, throwable);
    }

    @Override
    public void onNext(final T t) {
    }

}
