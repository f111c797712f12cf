/*
 * Shows an emitted issue list on the view, hiding the empty state first so it is not left showing
 * alongside the issues.
 */
package com.raltalor.purple.android.presenter.storytelling;

import java.util.List;

import rx.functions.Action1;

final class ListUpdateAction implements Action1 {

    private final MultiIssueContentView presenter;

    private ListUpdateAction(MultiIssueContentView presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MultiIssueContentView presenter) {
        return new ListUpdateAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.hideEmptyState();
        // The raw List cast does not check element types.
        presenter.showIssues((List) object);
    }
}
