/*
 * A shared stateless mapper from ContentValues to PreviewIssue. Its call body matches
 * PreviewIssueMapper's, so both give the same conversion, and a non-ContentValues item fails at
 * the cast.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

final class PreviewIssueReader implements Func1 {

    private PreviewIssueReader() {
        super();
    }

    private static final PreviewIssueReader instance = new PreviewIssueReader();

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return new PreviewIssue((ContentValues) o);
    }
}
