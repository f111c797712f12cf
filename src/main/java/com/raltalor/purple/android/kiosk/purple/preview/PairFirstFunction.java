package com.raltalor.purple.android.kiosk.purple.preview;

import android.support.v4.util.Pair;


/**
 * Stateless Rx mapping, shared as one instance, that passes each incoming Pair to the fragment's
 * static addNavigation and emits its result.
 */
final class PairFirstFunction implements rx.functions.Func1 {

    private static final PairFirstFunction INSTANCE = new PairFirstFunction();

    private PairFirstFunction() {
        // NOP
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return KioskIssuePreviewFragment.addNavigation((Pair) o);
    }
}
