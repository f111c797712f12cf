/*
 * Purchases listener for the presenter: each outcome reads the login state once and passes it to
 * the presenter, and a successful load also opens the kiosk. Subclasses, such as the anonymous one
 * in EntitlementLoginSubscriber, override these methods to route outcomes differently.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.SubscriptionListener;

class PresenterStateBase extends SubscriptionListener {
    final EntitlementPresenter presenter;

    PresenterStateBase(EntitlementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPurchasesLoaded() {
        // take(1) ends the subscription after the first Pair, so later state changes are not
        // forwarded, and map drops the reason to keep only the state.
        this.presenter.entitlementManager.loginStateChanges().take(1).map(new rx.functions.Func1() {
            @Override
            public Object call(Object pair) {
                return (EntitlementManager.LoginState) ((Pair) pair).first;
            }
        }).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object loginState) {
                PresenterStateBase.this.presenter.onLoginStateChanged((EntitlementManager.LoginState) loginState);
            }
        });
        // openKiosk runs straight after subscribing, without waiting for a state to arrive.
        this.presenter.kioskManager.openKiosk();
    }

    @Override
    public void onPurchasesError() {
        // Same as onPurchasesLoaded, except that the kiosk is not opened.
        this.presenter.entitlementManager.loginStateChanges().take(1).map(new rx.functions.Func1() {
            @Override
            public Object call(Object pair) {
                return (EntitlementManager.LoginState) ((Pair) pair).first;
            }
        }).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object loginState) {
                PresenterStateBase.this.presenter.onLoginStateChanged((EntitlementManager.LoginState) loginState);
            }
        });
    }

    @Override
    public void onPurchasesSynchronizationError() {
        // Handled exactly like onPurchasesError: only the login state is reported again.
        this.presenter.entitlementManager.loginStateChanges().take(1).map(new rx.functions.Func1() {
            @Override
            public Object call(Object pair) {
                return (EntitlementManager.LoginState) ((Pair) pair).first;
            }
        }).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object loginState) {
                PresenterStateBase.this.presenter.onLoginStateChanged((EntitlementManager.LoginState) loginState);
            }
        });
    }
}
