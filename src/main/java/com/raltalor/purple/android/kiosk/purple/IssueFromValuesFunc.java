/*
 * Stateless singleton function that builds a new Issue from each ContentValues row it receives;
 * every call creates a fresh object, so no instance is shared between elements.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

final class IssueFromValuesFunc implements Func1 {

    private static final IssueFromValuesFunc INSTANCE = new IssueFromValuesFunc();

    private IssueFromValuesFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pContentValues) {
        return new Issue((ContentValues) pContentValues);
    }
}
