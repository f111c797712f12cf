/*
 * Reads the content_bundles rows linked to one promo content. getPromoContentBundles runs it on
 * the read scheduler, and zipPromoContent gathers the bundles into a list beside the assets.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import rx.functions.Func1;

import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.selectByColumn;
import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.toArgs;

final class PromoContentBundleQuery implements Func1<SQLiteDatabase, Cursor> {

    /**
     * Its getId is read only when call runs.
     */
    private final PromoContent content;

    private PromoContentBundleQuery(final PromoContent content) {
        this.content = content;
    }

    public static Func1 create(final PromoContent content) {
        return new PromoContentBundleQuery(content);
    }

    @Override
    public Cursor call(final SQLiteDatabase database) {
        // Builds SELECT * FROM content_bundles WHERE promo_content_id = ? and binds the id as the
        // one argument.
        return database.rawQuery(
                selectByColumn("content_bundles", "promo_content_id"),
                toArgs(content.getId()));
    }

}
