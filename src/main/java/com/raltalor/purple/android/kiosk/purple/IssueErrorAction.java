/*
 * Forwards each error from an Rx stream to KioskSynchronizationStrategy.handleIssueError through
 * one shared stateless instance, casting the item to Throwable.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class IssueErrorAction implements Action1 {

    private IssueErrorAction() {
        super();
    }

    private static final IssueErrorAction instance = new IssueErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(final Object o) {
        KioskSynchronizationStrategy.handleIssueError((Throwable) o);
    }
}
