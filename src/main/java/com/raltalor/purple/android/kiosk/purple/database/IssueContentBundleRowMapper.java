/*
 * Maps one content_bundles row, as copied into ContentValues by readRows, to a ContentBundle for
 * getIssueContentBundles. A single instance with no state is shared.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;

import rx.functions.Func1;

final class IssueContentBundleRowMapper implements Func1<ContentValues, ContentBundle> {

    /**
     * There is only one instance of this class.
     */
    private static final IssueContentBundleRowMapper INSTANCE = new IssueContentBundleRowMapper();

    private IssueContentBundleRowMapper() { }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public ContentBundle call(final ContentValues values) {
        // Called once per cursor row, before readRows refills the values for the next row.
        return new ContentBundle(values);
    }

}
