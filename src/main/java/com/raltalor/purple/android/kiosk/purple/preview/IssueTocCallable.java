package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import java.util.concurrent.Callable;

/**
 * Holds off the fragment's createContentRequest for one issue until call runs, letting an Rx chain
 * build the content request on its own scheduler. Exceptions from createContentRequest are not
 * caught here and reach the caller of call.
 */
final class IssueTocCallable implements Callable {
    private final KioskIssuePreviewFragment fragment;
    private final BaseIssue issue;

    private IssueTocCallable(KioskIssuePreviewFragment fragment, BaseIssue issue) {
        this.fragment = fragment;
        this.issue = issue;
    }

    public static Callable create(KioskIssuePreviewFragment fragment, BaseIssue issue) {
        return new IssueTocCallable(fragment, issue);
    }

    @Override
    public Object call() throws Exception {
        return fragment.createContentRequest(issue);
    }
}
