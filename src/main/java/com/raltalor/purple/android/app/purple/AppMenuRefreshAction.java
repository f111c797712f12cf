/*
 * Wraps an AppMenuFragment in an RxJava Action0, so that invoking the action makes the fragment
 * restore its checked menu item.
 */
package com.raltalor.purple.android.app.purple;

import rx.functions.Action0;

final class AppMenuRefreshAction implements Action0 {

    private final AppMenuFragment fragment;

    private AppMenuRefreshAction(final AppMenuFragment fragment) {

        this.fragment = fragment;
    }

    public static Action0 create(final AppMenuFragment fragment) {

        return new AppMenuRefreshAction(fragment);
    }

    @Override
    public void call() {

        this.fragment.restoreCheckedItem();
    }
}
