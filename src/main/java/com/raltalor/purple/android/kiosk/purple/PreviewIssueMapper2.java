/*
 * Stateless mapper that builds a new PreviewIssue from each ContentValues row it receives.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

final class PreviewIssueMapper2 implements Func1 {

    private static final PreviewIssueMapper2 INSTANCE = new PreviewIssueMapper2();

    private PreviewIssueMapper2() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object values) {
        // Each call creates a new object, so the same row mapped twice gives two separate
        // instances.
        return new PreviewIssue((ContentValues) values);
    }
}
