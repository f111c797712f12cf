/*
 * Stores each received PromoContent through KioskSynchronizationStrategy.storePromoContent, using
 * a fixed database and SyncResult. Unlike SavePromoContentFunc, it also passes the store and
 * returns nothing, so it fits a side-effect stage rather than a mapping stage.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import rx.functions.Action1;

final class SavePromoContentAction implements Action1 {

    private final SQLiteDatabase database;

    private final SyncResult store;

    private SavePromoContentAction(final SQLiteDatabase database, final SyncResult store) {
        this.database = database;
        this.store = store;
    }

    public static Action1 create(final SQLiteDatabase database, final SyncResult store) {
        final SavePromoContentAction instance = new SavePromoContentAction(database, store);
        return instance;
    }

    @Override
    public void call(final Object o) {
        KioskSynchronizationStrategy.storePromoContent(database, store, (PromoContent) o);
    }
}
