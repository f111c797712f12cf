/*
 * An Rx function that maps a Subscription to the view's isSubscriptionActive result.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import rx.functions.Func1;

final class SubscriptionFunc implements Func1 {

    private final KioskIssueInfoView view;

    private SubscriptionFunc(KioskIssueInfoView view) {
        this.view = view;
    }

    public static Func1 create(KioskIssueInfoView view) {
        return new SubscriptionFunc(view);
    }

    @Override
    public Object call(Object object) {
        // The input must be a Subscription, or the cast throws ClassCastException.
        return view.isSubscriptionActive((Subscription) object);
    }

}
