/*
 * Turns one row of the assets table, already copied into ContentValues by readRows, into an Asset.
 * getIssueAssets passes the shared instance to deferQuery.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Asset;

import rx.functions.Func1;

final class AssetRowMapperForIssue implements Func1<ContentValues, Asset> {

    /**
     * There is only one instance of this class.
     */
    private static final AssetRowMapperForIssue INSTANCE = new AssetRowMapperForIssue();

    private AssetRowMapperForIssue() { }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Asset call(final ContentValues values) {
        // Runs once per cursor row, because readRows refills the same ContentValues before the
        // next call.
        return new Asset(values);
    }

}
