/*
 * Stateless singleton RxJava predicate: it returns Boolean true when the given object is an Issue,
 * and false for any other object or null.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

final class IssueMapFunc implements Func1 {

    private static final IssueMapFunc INSTANCE =
            new IssueMapFunc();

    private IssueMapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object it) {
        return it instanceof Issue;
    }
}
