/*
 * Stateless mapping from a ContentValues row to a new Issue, shared through one instance.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class IssueCreator implements rx.functions.Func1 {

    private static final IssueCreator instance = new IssueCreator();

    private IssueCreator() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object values) {
        // A fresh Issue is built for each element, so no two emitted Issues share an object.
        return new Issue((ContentValues) values);
    }
}
