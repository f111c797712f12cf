package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

/**
 * Runnable that downloads the given issue through the view without asking again, so the
 * confirmed download can be deferred.
 */
final class IssueUpdateRunnable implements Runnable {

    private final KioskIssueInfoView view;

    private final BaseIssue issue;

    private IssueUpdateRunnable(KioskIssueInfoView view, BaseIssue issue) {
        this.view = view;
        this.issue = issue;
    }

    public static Runnable create(KioskIssueInfoView view, BaseIssue issue) {
        return new IssueUpdateRunnable(view, issue);
    }

    @Override
    public void run() {
        view.startDownload(issue);
    }
}
