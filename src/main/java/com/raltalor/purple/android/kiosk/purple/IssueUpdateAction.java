/*
 * Adds each emitted item to the given SyncResult through addIssue as a BaseIssue. Because of the
 * cast to Issue, an item that is not an Issue fails with a ClassCastException before the store is
 * touched.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Action1;

final class IssueUpdateAction implements Action1 {

    private final SyncResult store;

    private IssueUpdateAction(final SyncResult store) {
        this.store = store;
    }

    public static Action1 create(final SyncResult store) {
        final IssueUpdateAction instance = new IssueUpdateAction(store);
        return instance;
    }

    @Override
    public void call(final Object o) {
        store.addIssue((BaseIssue) (Issue) o);
    }
}
