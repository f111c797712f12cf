/*
 * Narrows each BaseIssue in the fragment's single-issue pipeline to Issue, so the next stage can
 * read its publication.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class BaseIssueToIssue implements rx.functions.Func1 {

    private static final BaseIssueToIssue INSTANCE = new BaseIssueToIssue();

    private BaseIssueToIssue() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object baseIssueObj) {
        BaseIssue baseIssue = (BaseIssue) baseIssueObj;
        // Throws ClassCastException if the element is a BaseIssue that is not an Issue.
        return (Issue) baseIssue;
    }
}
