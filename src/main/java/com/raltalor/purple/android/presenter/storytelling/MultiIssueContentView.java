/*
 * Operations a presenter calls to show issues, toggle the empty state, hide progress and report
 * that no issues exist.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import java.util.List;

public interface MultiIssueContentView {

    void showIssues(List<BaseIssue> issues);

    void showEmptyState();

    void hideEmptyState();

    void hideProgress();

    void showNoIssues();

}
