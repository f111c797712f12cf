/*
 * Maps one content_bundles row, copied into ContentValues by readRows, to a ContentBundle for
 * getPromoContentBundles. A single instance with no state is shared.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;

import rx.functions.Func1;

final class PromoContentBundleRowMapper implements Func1<ContentValues, ContentBundle> {

    /**
     * There is only one instance of this class.
     */
    private static final PromoContentBundleRowMapper INSTANCE = new PromoContentBundleRowMapper();

    private PromoContentBundleRowMapper() { }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public ContentBundle call(final ContentValues values) {
        // Called once per row, before readRows overwrites the values with the next row.
        return new ContentBundle(values);
    }

}
