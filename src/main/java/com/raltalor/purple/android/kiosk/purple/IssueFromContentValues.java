/*
 * Stateless function that turns each ContentValues element into a new Issue, exposed as one shared
 * instance.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class IssueFromContentValues implements rx.functions.Func1 {

    private static final IssueFromContentValues instance = new IssueFromContentValues();

    private IssueFromContentValues() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object values) {
        // Same conversion as IssueCreator. A non-ContentValues element throws ClassCastException
        // here.
        return new Issue((ContentValues) values);
    }
}
