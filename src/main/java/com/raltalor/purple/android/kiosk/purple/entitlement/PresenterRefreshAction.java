package com.raltalor.purple.android.kiosk.purple.entitlement;

/**
 * Despite the class name, running this action triggers the presenter's logout.
 */
final class PresenterRefreshAction implements rx.c.a_2 {
    private final EntitlementPresenter presenter;

    private PresenterRefreshAction(EntitlementPresenter entitlementPresenter) {
        presenter = entitlementPresenter;
    }

    public static rx.c.a_2 create(EntitlementPresenter entitlementPresenter) {
        return new PresenterRefreshAction(entitlementPresenter);
    }

    @Override
    public void call() {
        presenter.performLogout();
    }
}
