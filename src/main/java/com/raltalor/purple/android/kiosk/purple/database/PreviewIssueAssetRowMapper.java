/*
 * Maps one assets row, copied into ContentValues by readRows, to an Asset for
 * getPreviewIssueAssets. One instance with no state serves every query.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Asset;

import rx.functions.Func1;

final class PreviewIssueAssetRowMapper implements Func1<ContentValues, Asset> {

    /**
     * There is only one instance of this class.
     */
    private static final PreviewIssueAssetRowMapper INSTANCE = new PreviewIssueAssetRowMapper();

    private PreviewIssueAssetRowMapper() { }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Asset call(final ContentValues values) {
        // Runs once per cursor row, before the next row overwrites the shared values.
        return new Asset(values);
    }

}
