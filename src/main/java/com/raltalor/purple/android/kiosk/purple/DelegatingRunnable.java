/*
 * Wraps a SubscriptionsQuery as a Runnable, so its execute() can be posted or scheduled wherever a
 * Runnable is expected.
 */
package com.raltalor.purple.android.kiosk.purple;

final class DelegatingRunnable implements Runnable {

    private final SubscriptionsQuery delegate;

    private DelegatingRunnable(SubscriptionsQuery delegate) {
        this.delegate = delegate;
    }

    public static Runnable create(SubscriptionsQuery delegate) {
        return new DelegatingRunnable(delegate);
    }

    @Override
    public void run() {
        delegate.execute();
    }
}
