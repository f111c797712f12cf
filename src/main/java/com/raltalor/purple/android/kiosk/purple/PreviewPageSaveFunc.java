package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

/**
 * A {@link Func1} that calls {@link KioskSynchronizationStrategy#savePreviewIssuePage(PreviewIssue, Integer)}
 * with the given {@link PreviewIssue} and the emitted {@link Integer}.
 */
final class PreviewPageSaveFunc implements Func1<Integer, Integer> {

    /**
     * The same preview issue is passed for every emitted page number.
     */
    private final PreviewIssue issue;

    private PreviewPageSaveFunc(PreviewIssue issue) {
        this.issue = issue;
    }

    public static Func1<Integer, Integer> create(final PreviewIssue issue) {
        return new PreviewPageSaveFunc(issue);
    }

    /**
     * Pure delegation; the integer returned by savePreviewIssuePage is emitted downstream.
     */
    @Override
    public Integer call(Integer page) {
        return KioskSynchronizationStrategy.savePreviewIssuePage(issue, page);
    }
}
