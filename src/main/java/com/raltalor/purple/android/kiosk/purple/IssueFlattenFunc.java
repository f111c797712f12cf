/*
 * Function that turns one IssueList into an Observable emitting each of its issues in iteration
 * order, so a flatMap can expand whole issue lists into single issues.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import rx.Observable;
import rx.functions.Func1;

class IssueFlattenFunc implements Func1 {

    final KioskSyncOnSubscribe owner;

    IssueFlattenFunc(KioskSyncOnSubscribe pObserver) {
        owner = pObserver;
    }

    @Override
    public Object call(Object pObject) {
        return issuesOf((IssueList) pObject);
    }

    public Observable<BaseIssue> issuesOf(IssueList pSource) {
        return Observable.from(pSource.getIssues());
    }
}
