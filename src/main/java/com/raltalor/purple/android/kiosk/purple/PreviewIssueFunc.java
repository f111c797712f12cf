/*
 * Pairs a fixed PreviewIssue with each PreviewIssue received and passes both to
 * KioskSynchronizationStrategy.updatePreviewIssue, the captured one first and the incoming one
 * second. The result is returned untyped.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

final class PreviewIssueFunc implements Func1 {

    private final PreviewIssue issue;

    private PreviewIssueFunc(final PreviewIssue issue) {
        this.issue = issue;
    }

    public static Func1 create(final PreviewIssue issue) {
        final PreviewIssueFunc instance = new PreviewIssueFunc(issue);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return KioskSynchronizationStrategy.updatePreviewIssue(issue, (PreviewIssue) o);
    }
}
