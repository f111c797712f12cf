/*
 * RxJava action that stores each emitted value as the fragment's subscriptions through
 * setSubscriptions. The unchecked cast means a non-List value throws ClassCastException.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import java.util.List;

import rx.functions.Action1;

final class SubscriptionsListConsumer implements Action1 {

    private final KioskSubscriptionsFragment fragment;

    private SubscriptionsListConsumer(final KioskSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final KioskSubscriptionsFragment fragment) {
        return new SubscriptionsListConsumer(fragment);
    }

    @Override
    public void call(final Object it) {
        fragment.setSubscriptions((List) it);
    }
}
