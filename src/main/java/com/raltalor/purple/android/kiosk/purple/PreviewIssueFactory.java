package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

/**
 * A {@link Func1} that creates a {@link PreviewIssue} from a provided {@link ContentValues} by using
 * the {@link PreviewIssue#PreviewIssue(ContentValues)} constructor.
 */
final class PreviewIssueFactory implements Func1<ContentValues, PreviewIssue> {

    /**
     * Stateless, so one shared instance is reused everywhere.
     */
    private static final PreviewIssueFactory INSTANCE = new PreviewIssueFactory();

    private PreviewIssueFactory() {
    }

    public static Func1<ContentValues, PreviewIssue> getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new PreviewIssue for each ContentValues; nothing is cached or shared between calls.
     */
    @Override
    public PreviewIssue call(ContentValues values) {
        return new PreviewIssue(values);
    }
}
