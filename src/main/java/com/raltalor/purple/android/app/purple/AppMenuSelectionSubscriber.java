/*
 * Receives the Boolean result of a single app-menu selection: true makes the fragment notify its
 * host that it was dismissed, false does nothing, and an error is logged.
 */
package com.raltalor.purple.android.app.purple;

import rx.SingleSubscriber;

class AppMenuSelectionSubscriber extends SingleSubscriber<Boolean> {

    final AppMenuFragment fragment;

    AppMenuSelectionSubscriber(final AppMenuFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Boolean value) {

        if (value) {
            fragment.notifyHostDismissed();
        }
    }

    @Override
    public void onError(final Throwable e) {

        AppMenuFragment.logger2.error("Error while selecting app menu entry: {}", e, e);
    }
}
