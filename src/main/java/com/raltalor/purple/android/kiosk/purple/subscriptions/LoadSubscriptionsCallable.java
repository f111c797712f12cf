/*
 * Zero-argument RxJava function tied to one fragment. The loading work in loadSubscriptions runs
 * only when call is invoked, not when the function is created.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import rx.functions.Func0;

final class LoadSubscriptionsCallable implements Func0 {

    private final KioskSubscriptionsFragment fragment;

    private LoadSubscriptionsCallable(final KioskSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static Func0 create(final KioskSubscriptionsFragment fragment) {
        return new LoadSubscriptionsCallable(fragment);
    }

    @Override
    public Object call() {
        return fragment.loadSubscriptions();
    }
}
