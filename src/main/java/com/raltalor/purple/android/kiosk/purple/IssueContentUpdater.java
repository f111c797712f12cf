/*
 * RxJava side-effect action bound to one IssueContentManager: each element it receives is cast to
 * BaseIssue and passed to updateIssue, and nothing is returned. This suits doOnNext stages that
 * must leave the stream unchanged.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import rx.functions.Action1;

final class IssueContentUpdater implements Action1 {

    private final IssueContentManager contentManager;


    private IssueContentUpdater(final IssueContentManager pContentManager) {
        contentManager = pContentManager;
    }

    public static Action1 create(final IssueContentManager pContentManager) {
        return new IssueContentUpdater(pContentManager);
    }

    @Override
    public void call(final Object pIssue) {
        contentManager.updateIssue((BaseIssue) pIssue);
    }
}
