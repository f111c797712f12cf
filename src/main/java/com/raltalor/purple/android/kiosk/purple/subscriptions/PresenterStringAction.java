/*
 * Success callback that casts each emitted value to String and passes it to the presenter's
 * showLoginUrl. A non-String item throws ClassCastException.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

final class PresenterStringAction implements rx.functions.Action1 {

    private final KioskHtmlManageSubscriptionsPresenter presenter;

    private PresenterStringAction(KioskHtmlManageSubscriptionsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 forPresenter(KioskHtmlManageSubscriptionsPresenter presenter) {
        return new PresenterStringAction(presenter);
    }

    @Override
    public void call(Object baseUrl) {
        this.presenter.showLoginUrl((String) baseUrl);
    }
}
