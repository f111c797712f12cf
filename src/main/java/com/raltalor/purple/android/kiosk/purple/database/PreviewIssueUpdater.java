package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

/**
 * Captures the database so each emitted PreviewIssue can be passed with it to
 * ContentDatabase.updatePreviewIssue.
 */
final class PreviewIssueUpdater implements rx.functions.Func1 {
    private final ContentDatabase database;

    private PreviewIssueUpdater(ContentDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func1 create(ContentDatabase database) {
        return new PreviewIssueUpdater(database);
    }

    @Override // rx.functions.Func1
    public Object call(Object previewIssue) {
        // The element must be a PreviewIssue; the result is whatever updatePreviewIssue returns.
        return this.database.getPreviewIssueDetails((PreviewIssue) previewIssue);
    }
}
