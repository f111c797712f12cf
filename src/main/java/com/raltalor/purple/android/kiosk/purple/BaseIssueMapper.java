/*
 * Stateless RxJava function, shared as one instance, that casts each incoming element to an Issue
 * and returns that issue's isFilteredByTags value.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

final class BaseIssueMapper implements Func1 {

    private static final BaseIssueMapper INSTANCE = new BaseIssueMapper();

    private BaseIssueMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pIssue) {
        return ((Issue) pIssue).isFilteredByTags();
    }
}
