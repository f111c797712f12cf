/*
 * Stateless, shared RxJava mapping that returns a new ArrayList with the same elements, so later
 * changes to either list do not affect the other.
 */
package com.raltalor.purple.android.presenter.storytelling;

import java.util.List;

import rx.functions.Func1;

final class IssueListMapper implements Func1 {

    private static final IssueListMapper INSTANCE = new IssueListMapper();

    private IssueListMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object list) {
        return new java.util.ArrayList<>((List) list);
    }
}
