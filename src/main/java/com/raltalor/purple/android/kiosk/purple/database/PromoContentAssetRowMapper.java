/*
 * Maps one assets row to an Asset for getPromoContentAssets, whose LoginView query selects by
 * promo_content_id. The single instance holds no state.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Asset;

import rx.functions.Func1;

final class PromoContentAssetRowMapper implements Func1<ContentValues, Asset> {

    /**
     * There is only one instance of this class.
     */
    private static final PromoContentAssetRowMapper INSTANCE = new PromoContentAssetRowMapper();

    private PromoContentAssetRowMapper() { }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Asset call(final ContentValues values) {
        // Runs once per cursor row, while readRows reuses one ContentValues object for all rows.
        return new Asset(values);
    }

}
