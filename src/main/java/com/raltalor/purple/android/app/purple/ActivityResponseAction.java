package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.status.AppGuardResponse;

import rx.functions.Action0;

/**
 * An {@link Action0} which passes the given {@code AppGuardResponse} to the provided
 * {@code PurpleBaseActivity} by calling {@link PurpleBaseActivity#showUpdateRequiredDialog(AppGuardResponse)}.
 */

final class ActivityResponseAction implements Action0 {

    private final PurpleBaseActivity activity;
    /**
     * The response is captured when the action is created, so the dialog shows that response even
     * if a later one arrives.
     */
    private final AppGuardResponse response;

    private ActivityResponseAction(final PurpleBaseActivity activity, final AppGuardResponse response) {
        this.activity = activity;
        this.response = response;
    }

    /**
     * Each call makes a new action bound to one activity and one response; both are stored as
     * given.
     */
    public static Action0 create(final PurpleBaseActivity activity, final AppGuardResponse response) {
        return new ActivityResponseAction(activity, response);
    }

    @Override
    public void call() {
        // Holds the activity strongly until the action is released.
        activity.showUpdateRequiredDialog(response);
    }
}
