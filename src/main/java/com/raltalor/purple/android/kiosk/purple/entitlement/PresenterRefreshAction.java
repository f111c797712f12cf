/*
 * No-argument action that, when run, calls performLogout on the presenter it was created with;
 * each create call returns a new instance.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class PresenterRefreshAction implements rx.functions.Action0 {
    private final EntitlementPresenter presenter;

    private PresenterRefreshAction(EntitlementPresenter entitlementPresenter) {
        presenter = entitlementPresenter;
    }

    public static rx.functions.Action0 create(EntitlementPresenter entitlementPresenter) {
        return new PresenterRefreshAction(entitlementPresenter);
    }

    @Override
    public void call() {
        presenter.performLogout();
    }
}
