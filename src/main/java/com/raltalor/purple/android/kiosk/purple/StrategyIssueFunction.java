/*
 * Maps each Issue to the result of shouldSyncIssue on a captured KioskSynchronizationStrategy
 * instance. Unlike its neighbours, it calls an instance method.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class StrategyIssueFunction implements rx.functions.Func1 {

    private final KioskSynchronizationStrategy strategy;

    private StrategyIssueFunction(final KioskSynchronizationStrategy strategy) {
        this.strategy = strategy;
    }

    public static rx.functions.Func1 create(final KioskSynchronizationStrategy strategy) {
        return new StrategyIssueFunction(strategy);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object issue) {
        // The verdict depends on that strategy object's state at call time, not at creation,
        // because only the reference is stored.
        return strategy.shouldSyncIssue((Issue) issue);
    }
}
