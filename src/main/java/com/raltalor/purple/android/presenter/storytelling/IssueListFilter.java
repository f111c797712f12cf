/*
 * Stateless, shared RxJava predicate that is true only for lists holding at least one element; an
 * empty list gives false and a null one throws.
 */
package com.raltalor.purple.android.presenter.storytelling;

import java.util.List;

import rx.functions.Func1;

final class IssueListFilter implements Func1 {

    private static final IssueListFilter INSTANCE = new IssueListFilter();

    private IssueListFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object list) {
        return !((List) list).isEmpty();
    }
}
