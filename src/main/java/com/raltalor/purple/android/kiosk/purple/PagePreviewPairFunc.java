package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func2;

/**
 * A {@link Func2} that creates a {@link Pair} that consists of an <code>Integer</code> and a
 * {@link PreviewIssue} using the {@link Pair#create(Object, Object)} method.
 */
final class PagePreviewPairFunc implements Func2<Integer, PreviewIssue, Pair<Integer, PreviewIssue>> {

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    private static final PagePreviewPairFunc INSTANCE = new PagePreviewPairFunc();

    private PagePreviewPairFunc() {
    }

    public static Func2<Integer, PreviewIssue, Pair<Integer, PreviewIssue>> getInstance() {
        return INSTANCE;
    }

    /**
     * The page number is the first element and the preview issue the second, the same order as the
     * Func2 arguments.
     */
    @Override
    public Pair<Integer, PreviewIssue> call(Integer page, PreviewIssue issue) {
        return Pair.create(page, issue);
    }
}
