package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import java.util.concurrent.Callable;

/**
 * Holds off the fragment's getIssueFile call for one issue until call runs, so wrapping it in
 * Observable.fromCallable moves that work onto whatever scheduler the caller subscribes on. Any
 * exception from getIssueFile propagates out of call unchanged.
 */
final class IssueInfoCallable implements Callable {
    private final KioskIssuePreviewFragment fragment;
    private final BaseIssue issue;

    private IssueInfoCallable(KioskIssuePreviewFragment fragment, BaseIssue issue) {
        this.fragment = fragment;
        this.issue = issue;
    }

    public static Callable create(KioskIssuePreviewFragment fragment, BaseIssue issue) {
        return new IssueInfoCallable(fragment, issue);
    }

    @Override
    public Object call() throws Exception {
        return fragment.getIssueFile(issue);
    }
}
