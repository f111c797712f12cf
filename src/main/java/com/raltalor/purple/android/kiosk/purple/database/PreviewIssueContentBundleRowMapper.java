/*
 * Maps one content_bundles row, copied into ContentValues by readRows, to a ContentBundle for
 * getPreviewIssueContentBundles. The class has no state, so one instance is shared.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;

import rx.functions.Func1;

final class PreviewIssueContentBundleRowMapper implements Func1<ContentValues, ContentBundle> {

    /**
     * There is only one instance of this class.
     */
    private static final PreviewIssueContentBundleRowMapper INSTANCE = new PreviewIssueContentBundleRowMapper();

    private PreviewIssueContentBundleRowMapper() { }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public ContentBundle call(final ContentValues values) {
        // Called once per row, before readRows refills the values.
        return new ContentBundle(values);
    }

}
