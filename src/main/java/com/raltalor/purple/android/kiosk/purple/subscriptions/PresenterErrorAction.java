/*
 * Error callback for an RxJava subscription that casts the delivered value to Throwable and passes
 * it to the presenter's showLoadError. forPresenter binds each instance to one presenter.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

final class PresenterErrorAction implements rx.functions.Action1 {

    private final KioskHtmlManageSubscriptionsPresenter presenter;

    private PresenterErrorAction(KioskHtmlManageSubscriptionsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 forPresenter(KioskHtmlManageSubscriptionsPresenter presenter) {
        return new PresenterErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        this.presenter.showLoadError((Throwable) throwable);
    }
}
