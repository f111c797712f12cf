/*
 * Serves as the factory for Observable.defer in query. Each subscription calls deferredQuery,
 * which wraps DeferredQueryCallable in fromCallable. The subscribeOn in query puts that work on
 * the single-thread write scheduler, so writes run one at a time.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import rx.functions.Func0;
import rx.functions.Func1;

final class TransactionCallable implements Func0 {

    private final ContentDatabase database;

    private final Func1 function;

    private TransactionCallable(final ContentDatabase database, final Func1 function) {
        this.database = database;
        this.function = function;
    }

    public static Func0 create(final ContentDatabase database, final Func1 function) {
        return new TransactionCallable(database, function);
    }

    @Override
    public Object call() {
        return database.deferredQuery(function);
    }

}
