/*
 * A Func0 factory that stores an info view and a URL. Nothing happens until call() runs, which
 * then asks the view for the observable of that URL.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func0;

final class CoverLoadCallable implements Func0 {

    private final KioskIssueInfoView view;

    private final String url;

    private CoverLoadCallable(KioskIssueInfoView view, String url) {
        this.view = view;
        this.url = url;
    }

    public static Func0 create(KioskIssueInfoView view, String url) {
        return new CoverLoadCallable(view, url);
    }

    @Override
    public Object call() {
        // The work is deferred to this point, so it runs each time call() is invoked, not when the
        // object is created.
        return view.urlObservable(url);
    }
}
