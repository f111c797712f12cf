/*
 * Maps each Integer in a stream through a KioskSynchronizationStrategy static method, paired with
 * one Issue captured at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class IssueIdFunction implements rx.functions.Func1 {

    private final Issue issue;

    private IssueIdFunction(final Issue issue) {
        this.issue = issue;
    }

    public static rx.functions.Func1 create(final Issue issue) {
        return new IssueIdFunction(issue);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object integer) {
        // Issue first, then the cast Integer. The captured Issue is the same object for every
        // element.
        return KioskSynchronizationStrategy.lambda$getDatabaseIssues$34(issue, (Integer) integer);
    }
}
