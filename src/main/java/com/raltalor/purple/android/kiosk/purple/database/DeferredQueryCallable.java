/*
 * Pairs a ContentDatabase with a Func1 and exposes the pair as a Callable, so runInTransaction
 * runs with that function only when call is invoked, not at construction.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import java.util.concurrent.Callable;

final class DeferredQueryCallable implements Callable {
    private final ContentDatabase database;
    private final rx.functions.Func1 function;

    private DeferredQueryCallable(ContentDatabase database, rx.functions.Func1 function) {
        this.database = database;
        this.function = function;
    }

    public static Callable create(ContentDatabase database, rx.functions.Func1 function) {
        return new DeferredQueryCallable(database, function);
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // Any exception thrown by runInTransaction propagates unchanged, which the Callable
        // signature allows.
        return this.database.runInTransaction(this.function);
    }
}
