/*
 * Stateless mapping from a ContentValues row to a new PreviewIssue, exposed as one shared
 * instance.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

final class PreviewIssueFromValues implements rx.functions.Func1 {

    private static final PreviewIssueFromValues instance = new PreviewIssueFromValues();

    private PreviewIssueFromValues() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object values) {
        // A new PreviewIssue is built per element. Any element that is not ContentValues fails
        // here with ClassCastException.
        return new PreviewIssue((ContentValues) values);
    }
}
