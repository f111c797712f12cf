/*
 * Function bound at creation to a purchases manager and a subscription id. Each Pair it receives
 * goes, together with that fixed id, to checkRestoredSubscription, and the return value becomes
 * the mapped element. As a result, every pair in a stream is checked against the same id.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import rx.functions.Func1;

final class PairTransformFunc implements Func1 {

    private final KioskPurchasesManagerImpl manager;
    private final String subscriptionId;

    private PairTransformFunc(final KioskPurchasesManagerImpl pManager, final String pSubscriptionId) {
        manager = pManager;
        subscriptionId = pSubscriptionId;
    }

    public static Func1 create(final KioskPurchasesManagerImpl pManager, final String pSubscriptionId) {
        return new PairTransformFunc(pManager, pSubscriptionId);
    }

    @Override
    public Object call(final Object pPair) {
        return manager.checkRestoredSubscription(subscriptionId, (Pair) pPair);
    }
}
