/*
 * A stateless shared Action1 that passes each received object to the static
 * PurpleBaseActivity.onAppGuardResult.
 */
package com.raltalor.purple.android.app.purple;

import rx.functions.Action1;

final class PurpleBaseActivityDataAction implements Action1<Object> {

    private static final PurpleBaseActivityDataAction INSTANCE = new PurpleBaseActivityDataAction();

    private PurpleBaseActivityDataAction() {

    }

    public static Action1<Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object response) {
        PurpleBaseActivity.onAppGuardResult(response);
    }
}
