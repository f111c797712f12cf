/*
 * Wraps readRows for queryRows through Observable.fromCallable. The query runs, and the whole
 * mapped list is built, only when the observable is subscribed; ObservableFromList then splits
 * that list into items.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import java.util.concurrent.Callable;

import rx.functions.Func1;

final class QueryRowsCallable implements Callable {

    private final ContentDatabase database;

    private final Func1 query;

    private final Func1 mapper;

    private QueryRowsCallable(final ContentDatabase database,
                              final Func1 query,
                              final Func1 mapper) {
        this.database = database;
        this.query = query;
        this.mapper = mapper;
    }

    public static Callable create(final ContentDatabase database,
                                  final Func1 query,
                                  final Func1 mapper) {
        return new QueryRowsCallable(database, query, mapper);
    }

    @Override
    public Object call() throws Exception {
        return database.readRows(query, mapper);
    }

}
