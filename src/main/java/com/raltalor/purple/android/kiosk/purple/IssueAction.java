/*
 * Side-effect-only RxJava action that hands each Issue it receives to a captured SyncCallback's
 * addIssue. It returns nothing.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Action1;

final class IssueAction implements Action1 {

    private final SyncCallback helper;

    private IssueAction(final SyncCallback helper) {
        this.helper = helper;
    }

    public static Action1 create(final SyncCallback helper) {
        return new IssueAction(helper);
    }

    /**
     * @see Action1#call(Object)
     */
    @Override
    public void call(final Object issue) {
        // The element is cast to Issue and then viewed as BaseIssue, since addIssue takes a
        // BaseIssue. A non-Issue element throws ClassCastException.
        this.helper.addIssue((BaseIssue) (Issue) issue);
    }
}
