package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

/**
 * Captures the database so each emitted PreviewIssue can be passed with it to
 * ContentDatabase.updatePreviewIssue.
 */
final class PreviewIssueUpdater implements rx.c.j {
    private final ContentDatabase database;

    private PreviewIssueUpdater(ContentDatabase database) {
        this.database = database;
    }

    public static rx.c.j create(ContentDatabase database) {
        return new PreviewIssueUpdater(database);
    }

    @Override // rx.c.j
    public Object call(Object previewIssue) {
        // The element must be a PreviewIssue; the result is whatever updatePreviewIssue returns.
        return ContentDatabase.updatePreviewIssue(this.database, (PreviewIssue) previewIssue);
    }
}
