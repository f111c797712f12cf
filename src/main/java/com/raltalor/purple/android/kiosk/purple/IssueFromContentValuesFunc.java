/*
 * Stateless Rx mapping function that builds an Issue from a row of ContentValues. Each call
 * constructs a new Issue, and getInstance hands out the single shared function object.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

final class IssueFromContentValuesFunc implements Func1<ContentValues, Issue> {

    private static final IssueFromContentValuesFunc INSTANCE = new IssueFromContentValuesFunc();

    private IssueFromContentValuesFunc() {
        // singleton
    }

    public static Func1<ContentValues, Issue> getInstance() {
        return INSTANCE;
    }

    @Override
    public Issue call(final ContentValues values) {
        return new Issue(values);
    }
}
