/*
 * RxJava error callback that casts its item to Throwable and passes it to the presenter's
 * onLoginFailure.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class LoginPresenterErrorAction implements rx.functions.Action1 {
    private final KioskEntitlementLoginPresenter presenter;

    private LoginPresenterErrorAction(KioskEntitlementLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to this presenter on each call.
     */
    public static rx.functions.Action1 create(KioskEntitlementLoginPresenter presenter) {
        return new LoginPresenterErrorAction(presenter);
    }

    @Override
    public void call(Object error) {
        this.presenter.onLoginFailure((Throwable) error);
    }
}
