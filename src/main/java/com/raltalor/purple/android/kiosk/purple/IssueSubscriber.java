/*
 * Subscriber over Issue objects whose main effect comes at the end. Completion triggers refresh on
 * the given PurpleKioskManager, while an error is only logged and causes no refresh.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.Subscriber;

class IssueSubscriber extends Subscriber<Issue> {

    final PurpleKioskManager manager;

    IssueSubscriber(PurpleKioskManager pManager) {
        manager = pManager;
    }

    @Override
    public void onNext(Issue pIssue) {
        handleIssue(pIssue);
    }

    public void handleIssue(Issue pIssue) {

    }

    @Override
    public void onCompleted() {
        manager.refresh();
    }

    @Override
    public void onError(Throwable pThrowable) {
        PurpleKioskManager.logger.error("onError[e={}]", pThrowable);
    }

}
