/*
 * An Action0 that, when called, shows the access-denied dialog on the activity it was created
 * with; instances are built only through the static create factory.
 */
package com.raltalor.purple.android.app.purple;

import rx.functions.Action0;

/**
 * An {@link Action0} which calls {@link PurpleBaseActivity#showAccessDeniedDialog()}.
 */

final class ActivityUpdateAction implements Action0 {

    private final PurpleBaseActivity activity;

    private ActivityUpdateAction(final PurpleBaseActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(final PurpleBaseActivity activity) {
        return new ActivityUpdateAction(activity);
    }

    @Override
    public void call() {
        activity.showAccessDeniedDialog();
    }
}
