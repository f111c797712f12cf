/*
 * The mapping counterpart to SavePromoContentAction. It passes each PromoContent with the bound
 * database to KioskSynchronizationStrategy.insertPromoContent and returns that result, without
 * touching any SyncResult.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import rx.functions.Func1;

final class SavePromoContentFunc implements Func1 {

    private final SQLiteDatabase database;

    private SavePromoContentFunc(final SQLiteDatabase database) {
        this.database = database;
    }

    public static Func1 create(final SQLiteDatabase database) {
        final SavePromoContentFunc instance = new SavePromoContentFunc(database);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return KioskSynchronizationStrategy.insertPromoContent(database, (PromoContent) o);
    }
}
