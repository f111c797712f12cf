package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

/**
 * A {@link Func1} that calls {@link KioskSynchronizationStrategy#loadPreviewIssuePage(PreviewIssue, Integer)}
 * with the given {@link PreviewIssue} and the emitted {@link Integer}.
 */
final class PreviewPageLoadFunc implements Func1<Integer, PreviewIssue> {

    /**
     * The same preview issue is passed for every emitted page number.
     */
    private final PreviewIssue issue;

    private PreviewPageLoadFunc(PreviewIssue issue) {
        this.issue = issue;
    }

    public static Func1<Integer, PreviewIssue> create(final PreviewIssue issue) {
        return new PreviewPageLoadFunc(issue);
    }

    /**
     * Pure delegation; whatever loadPreviewIssuePage returns or throws passes straight into the
     * stream.
     */
    @Override
    public PreviewIssue call(Integer page) {
        return KioskSynchronizationStrategy.loadPreviewIssuePage(issue, page);
    }
}
