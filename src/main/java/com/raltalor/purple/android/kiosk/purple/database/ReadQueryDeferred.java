/*
 * Serves as the factory for Observable.defer in deferQuery. Each subscription calls queryRows
 * afresh, so the query runs per subscriber on the read scheduler rather than when deferQuery is
 * called. Resubscribing reads the current rows again.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import rx.functions.Func0;
import rx.functions.Func1;

final class ReadQueryDeferred implements Func0 {

    private final ContentDatabase database;

    private final Func1 query;

    private final Func1 mapper;

    private ReadQueryDeferred(final ContentDatabase database, final Func1 query, final Func1 mapper) {
        this.database = database;
        this.query = query;
        this.mapper = mapper;
    }

    public static Func0 create(final ContentDatabase database,
                               final Func1 query,
                               final Func1 mapper) {
        return new ReadQueryDeferred(database, query, mapper);
    }

    @Override
    public Object call() {
        return database.queryRows(query, mapper);
    }

}
