/*
 * Maps each Kiosk value passing through this RxJava Func1 to whatever the presenter's
 * getIssueForKiosk returns for it.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.functions.Func1;

final class KioskMapper implements Func1 {

    private final MultiIssueContentPresenterPresenter presenter;

    private KioskMapper(MultiIssueContentPresenterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(MultiIssueContentPresenterPresenter presenter) {
        return new KioskMapper(presenter);
    }

    @Override
    public Object call(Object kiosk) {
        // Any value that is not a Kiosk throws ClassCastException here.
        return presenter.getIssueForKiosk((Kiosk) kiosk);
    }
}
