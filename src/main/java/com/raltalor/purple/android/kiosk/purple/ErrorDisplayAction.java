/*
 * Error callback that forwards a throwable to the fragment's onIssueLoadFailed; IssueDisplayAction
 * does the same for the success value.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class ErrorDisplayAction implements Action1 {

    private final PurpleSingleIssueKioskFragment fragment;

    private ErrorDisplayAction(PurpleSingleIssueKioskFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PurpleSingleIssueKioskFragment fragment) {
        return new ErrorDisplayAction(fragment);
    }

    @Override
    public void call(Object throwable) {
        // The argument must be a Throwable or the cast fails.
        fragment.onIssueLoadFailed((Throwable) throwable);
    }
}
