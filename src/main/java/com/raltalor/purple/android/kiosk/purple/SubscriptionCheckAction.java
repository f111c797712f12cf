/*
 * Rx callback that binds one subscription key to a checker. For each Retrofit response it
 * receives, it passes the key and the response to the checker's onSubscriptionResponse; create
 * returns a new instance for each key.
 */
package com.raltalor.purple.android.kiosk.purple;

import retrofit2.Response;

import rx.functions.Action1;

final class SubscriptionCheckAction implements Action1<Response> {

    private final SubscriptionChecker checker;

    private final String subscriptionKey;

    private SubscriptionCheckAction(final SubscriptionChecker checker, final String subscriptionKey) {
        this.checker = checker;
        this.subscriptionKey = subscriptionKey;
    }

    public static Action1<Response> create(final SubscriptionChecker checker,
                                           final String subscriptionKey) {
        return new SubscriptionCheckAction(checker, subscriptionKey);
    }

    @Override
    public void call(final Response response) {
        checker.onSubscriptionResponse(subscriptionKey, response);
    }
}
