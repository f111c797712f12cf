package com.raltalor.purple.android.presenter.storytelling;

import android.support.v4.util.Pair;

import rx.functions.Func2;

/**
 * Zips an issue id and a page index into a pair; stateless, so one instance is shared.
 */
final class StringIntegerPairFunction implements Func2<String, Integer, Pair<String, Integer>> {

    private static final StringIntegerPairFunction INSTANCE = new StringIntegerPairFunction();

    private StringIntegerPairFunction() {
    }

    public static Func2<String, Integer, Pair<String, Integer>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<String, Integer> call(String issueId, Integer pageIndex) {
        // The issue id goes first and the page index second; PairBundleMapper reads the pair in
        // that order.
        return Pair.create(issueId, pageIndex);
    }
}
