/*
 * OnSubscribe for an rx.Completable: each subscription hands its CompletableSubscriber to
 * deleteIssuesAndComplete, so only the manager can signal when the Completable completes or fails.
 */
package com.raltalor.purple.android.kiosk.purple;

final class KioskManagerSubscriptionAction implements rx.Completable.OnSubscribe {

    private final PurpleKioskManager manager;

    private KioskManagerSubscriptionAction(final PurpleKioskManager manager) {
        this.manager = manager;
    }

    public static rx.Completable.OnSubscribe create(final PurpleKioskManager manager) {
        return new KioskManagerSubscriptionAction(manager);
    }

    @Override
    public void call(final rx.CompletableSubscriber o) {
        manager.deleteIssuesAndComplete((rx.CompletableSubscriber)o);
    }
}
