/*
 * Receives the resolved login URL for KioskHtmlEntitlementPresenter and loads it into the
 * presenter's current view. Errors are logged and shown in the view as a fixed message.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.commons.UnhandledErrorObserver;

class LoginUrlSubscriber extends UnhandledErrorObserver {

    final KioskHtmlEntitlementPresenter presenter;

    LoginUrlSubscriber(KioskHtmlEntitlementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        showLoginUrl((String) o);
    }

    /**
     * Reads presenter.view when the URL arrives and does nothing if there is no view at that
     * moment.
     */
    public void showLoginUrl(String url) {
        if (presenter.view != null) {
            KioskHtmlEntitlementPresenter.logger.debug("Loading entitlement login url {}", url);
            presenter.view.loadUrl(url);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Shows a fixed text rather than the throwable's message.
        KioskHtmlEntitlementPresenter.logger.warn("Could not load entitlement html: {}", throwable);
        if (presenter.view != null) {
            presenter.view.showError("Could not load login page");
        }
    }
}
