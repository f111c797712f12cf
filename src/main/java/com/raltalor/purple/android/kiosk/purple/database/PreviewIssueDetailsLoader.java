package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

/**
 * Captures the database so each emitted PreviewIssue is filled with its content bundles and assets
 * through ContentDatabase.getPreviewIssueDetails.
 */
final class PreviewIssueDetailsLoader implements rx.functions.Func1 {
    /**
     * The database is held for as long as the function itself is kept.
     */
    private final ContentDatabase database;

    private PreviewIssueDetailsLoader(ContentDatabase database) {
        this.database = database;
    }

    /**
     * Each call gives a new loader. The raw Func1 leaves all casting to the caller.
     */
    public static rx.functions.Func1 create(ContentDatabase database) {
        return new PreviewIssueDetailsLoader(database);
    }

    @Override // rx.functions.Func1
    public Object call(Object previewIssue) {
        // The element must be a PreviewIssue; the result is the Observable from getPreviewIssueDetails.
        return this.database.getPreviewIssueDetails((PreviewIssue) previewIssue);
    }
}
