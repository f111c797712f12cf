/*
 * Reads the assets rows linked to one promo content by promo_content_id. getPromoContentAssets
 * pairs it with PromoContentAssetRowMapper, and zipPromoContent collects the result into a list.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import rx.functions.Func1;

import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.selectByColumn;
import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.toArgs;

final class LoginView implements Func1<SQLiteDatabase, Cursor> {

    private final PromoContent content;

    private LoginView(final PromoContent content) {
        this.content = content;
    }

    public static Func1 create(final PromoContent content) {
        return new LoginView(content);
    }

    @Override
    public Cursor call(final SQLiteDatabase database) {
        // The id is bound as a ? argument from content.getId() and is read when the query runs on
        // the read scheduler.
        return database.rawQuery(
                selectByColumn("assets", "promo_content_id"),
                toArgs(content.getId()));
    }

}
