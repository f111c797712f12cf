/*
 * Success callback that casts the emitted value to Issue and gives it to the fragment's
 * onIssueLoaded; ErrorDisplayAction covers the failure side.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Action1;

final class IssueDisplayAction implements Action1 {

    private final PurpleSingleIssueKioskFragment fragment;

    private IssueDisplayAction(PurpleSingleIssueKioskFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PurpleSingleIssueKioskFragment fragment) {
        return new IssueDisplayAction(fragment);
    }

    @Override
    public void call(Object issue) {
        // Any emitted value that is not an Issue makes this cast throw.
        fragment.onIssueLoaded((Issue) issue);
    }
}
