/*
 * Binds a list so that each Issue passed in is checked by KioskSynchronizationStrategy.matchIssue
 * against it. The list is held by reference, not copied, so later changes to it affect matching.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import java.util.List;

import rx.functions.Func1;

final class IssueMatchFunc implements Func1 {

    private final List list;

    private IssueMatchFunc(final List list) {
        this.list = list;
    }

    public static Func1 create(final List list) {
        final IssueMatchFunc instance = new IssueMatchFunc(list);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return KioskSynchronizationStrategy.matchIssue(list, (Issue) o);
    }
}
