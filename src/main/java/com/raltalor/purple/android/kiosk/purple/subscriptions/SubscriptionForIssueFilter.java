package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

/**
 * Delegates to the fragment's isForIssue, so it depends on that fragment's issue id.
 */
final class SubscriptionForIssueFilter implements rx.c.j {

    private final KioskSubscriptionsFragment fragment;

    private SubscriptionForIssueFilter(KioskSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.j forFragment(KioskSubscriptionsFragment fragment) {
        return new SubscriptionForIssueFilter(fragment);
    }

    @Override
    public Object call(Object subscriptionObj) {
        Subscription subscription = (Subscription) subscriptionObj;
        return fragment.isForIssue(subscription);
    }
}
