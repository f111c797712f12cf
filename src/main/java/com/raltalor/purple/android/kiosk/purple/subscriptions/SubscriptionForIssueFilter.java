/*
 * Filter predicate bound to one fragment that keeps the subscriptions the fragment's isForIssue
 * accepts. isForIssue reads the fragment's issueId at call time.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionForIssueFilter implements rx.functions.Func1 {

    private final KioskSubscriptionsFragment fragment;

    private SubscriptionForIssueFilter(KioskSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 forFragment(KioskSubscriptionsFragment fragment) {
        return new SubscriptionForIssueFilter(fragment);
    }

    @Override
    public Object call(Object subscriptionObj) {
        Subscription subscription = (Subscription) subscriptionObj;
        return fragment.isForIssue(subscription);
    }
}
