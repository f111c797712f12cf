/*
 * Asks the captured strategy instance whether each Issue should be synced. The call goes through
 * the instance, so a subclass that overrides shouldSyncIssue changes the answer this function
 * returns.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

final class IssueSyncFunc implements Func1 {

    private final KioskSynchronizationStrategy strategy;

    private IssueSyncFunc(final KioskSynchronizationStrategy strategy) {
        this.strategy = strategy;
    }

    public static Func1 create(final KioskSynchronizationStrategy strategy) {
        final IssueSyncFunc instance = new IssueSyncFunc(strategy);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return strategy.shouldSyncIssue((Issue) o);
    }
}
