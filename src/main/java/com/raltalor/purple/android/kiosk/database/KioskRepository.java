package com.raltalor.purple.android.kiosk.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import rx.Observable;
import rx.functions.Func1;

/**
 * The kiosk's local store: reads the stored kiosk, publications and subscriptions, and runs
 * functions against the database in a transaction.
 */
public interface KioskRepository {

    /**
     * @return the stored kiosk, or an observable emitting {@code null} when nothing is stored
     */
    Observable<Kiosk> getKiosk();

    /**
     * @return every stored publication that is not a channel, with its details
     */
    Observable<Publication> getPublications();

    /**
     * @return every stored subscription with its properties
     */
    Observable<Subscription> getSubscriptions();

    /**
     * Runs the function in a database transaction and emits its result.
     */
    <T> Observable<T> query(Func1<SQLiteDatabase, T> function);
}
