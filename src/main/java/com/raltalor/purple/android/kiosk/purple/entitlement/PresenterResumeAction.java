/*
 * No-argument action that, when run, calls refreshLogoutState on the presenter captured at
 * creation; create returns a new instance each time.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class PresenterResumeAction implements rx.functions.Action0 {
    private final EntitlementPresenter presenter;

    private PresenterResumeAction(EntitlementPresenter entitlementPresenter) {
        presenter = entitlementPresenter;
    }

    public static rx.functions.Action0 create(EntitlementPresenter entitlementPresenter) {
        return new PresenterResumeAction(entitlementPresenter);
    }

    @Override
    public void call() {
        presenter.refreshLogoutState();
    }
}
