package com.raltalor.purple.android.kiosk.purple.preview;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.commons.bundle.ContentBundle;

import java.io.File;

/**
 * Stateless Rx zip function that puts a ContentBundle and a File, in that order, into the inner
 * pair that IssuePreviewSubscriber reads as pair.first. Arguments of other types fail with
 * ClassCastException.
 */
final class PairCombiner implements rx.functions.Func2 {
    private static final PairCombiner INSTANCE = new PairCombiner();

    private PairCombiner() {

    }

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o, Object o2) {
        return Pair.create((ContentBundle) o, (File) o2);
    }
}
