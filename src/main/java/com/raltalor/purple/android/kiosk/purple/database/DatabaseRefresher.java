/*
 * Adapts ContentDatabase.zipKiosk to an RxJava Func0, so building the kiosk is put off until the
 * function is invoked.
 */
package com.raltalor.purple.android.kiosk.purple.database;

final class DatabaseRefresher implements rx.functions.Func0 {
    private final ContentDatabase database;

    private DatabaseRefresher(ContentDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func0 create(ContentDatabase database) {
        return new DatabaseRefresher(database);
    }

    @Override // rx.functions.Func0
    public Object call() {
        // Each invocation calls zipKiosk afresh; no result is kept between calls.
        return this.database.zipKiosk();
    }
}
