/*
 * Error callback that casts each received object to Throwable and hands it to the presenter's
 * onLogoutError.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class PresenterErrorConsumer implements rx.functions.Action1 {
    private final EntitlementPresenter presenter;

    private PresenterErrorConsumer(EntitlementPresenter entitlementPresenter) {
        presenter = entitlementPresenter;
    }

    /**
     * Each call builds a new consumer bound to the given presenter.
     */
    public static rx.functions.Action1 create(EntitlementPresenter entitlementPresenter) {
        return new PresenterErrorConsumer(entitlementPresenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onLogoutError((Throwable) throwable);
    }
}
