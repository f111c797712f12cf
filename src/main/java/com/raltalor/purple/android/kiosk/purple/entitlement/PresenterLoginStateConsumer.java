/*
 * Action that casts each emitted value to EntitlementManager.LoginState and passes it to the
 * presenter's onLoginStateChanged.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class PresenterLoginStateConsumer implements rx.functions.Action1 {
    private final EntitlementPresenter presenter;

    private PresenterLoginStateConsumer(EntitlementPresenter entitlementPresenter) {
        presenter = entitlementPresenter;
    }

    public static rx.functions.Action1 create(EntitlementPresenter entitlementPresenter) {
        return new PresenterLoginStateConsumer(entitlementPresenter);
    }

    @Override
    public void call(Object loginState) {
        // Expects a bare LoginState rather than the state-and-reason Pair the manager publishes,
        // so a mapper such as PresenterPairLoginStateMapper has to run first.
        presenter.onLoginStateChanged((EntitlementManager.LoginState) loginState);
    }
}
