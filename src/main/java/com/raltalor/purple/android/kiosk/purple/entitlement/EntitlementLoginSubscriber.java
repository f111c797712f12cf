/*
 * Receives the result of a login Single for the presenter, along with the string it was built
 * with. On success it registers a purchases listener whose outcomes route to onLoggedOut or
 * onLoginError, and on failure it reports the error under the same key.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import rx.SingleSubscriber;

class EntitlementLoginSubscriber extends SingleSubscriber<LoginResponse> {
    final EntitlementPresenter presenter;
    final String key;

    EntitlementLoginSubscriber(EntitlementPresenter entitlementPresenter, String string) {
        this.presenter = entitlementPresenter;
        this.key = string;
    }

    @Override
    public void onSuccess(LoginResponse loginResponse) {
        this.presenter.purchasesManager.notifyStateListener(new PresenterStateBase(this.presenter) {
            @Override
            public void onPurchasesLoaded() {
                EntitlementLoginSubscriber.this.presenter.onLoggedOut();
            }

            @Override
            public void onPurchasesError() {
                EntitlementLoginSubscriber.this.presenter.onLoggedOut();
                // After a purchases error, an EmptyEntitlementPlaceholder event is also posted on
                // the presenter's event bus.
                EntitlementLoginSubscriber.this.presenter.eventBus.post(new EmptyEntitlementPlaceholder());
            }

            @Override
            public void onPurchasesSynchronizationError() {
                // Unlike onError, this path passes no throwable, so onLoginError must accept null.
                EntitlementLoginSubscriber.this.presenter.onLoginError(EntitlementLoginSubscriber.this.key, null);
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        this.presenter.onLoginError(this.key, throwable);
    }
}
