/*
 * RxJava Action0 that, when invoked, calls onLoginSuccess on the presenter it was created with.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class LoginPresenterLogoutAction implements rx.functions.Action0 {
    private final KioskEntitlementLoginPresenter presenter;

    private LoginPresenterLogoutAction(KioskEntitlementLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to this presenter on each call.
     */
    public static rx.functions.Action0 create(KioskEntitlementLoginPresenter presenter) {
        return new LoginPresenterLogoutAction(presenter);
    }

    @Override
    public void call() {
        this.presenter.onLoginSuccess();
    }
}
