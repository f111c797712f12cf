package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.c.k;

final class PairCombiner implements k {

    private static final PairCombiner INSTANCE = new PairCombiner();

    private PairCombiner() {
    }

    public static k getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(final Object pFirst, final Object pSecond) {
        return Pair.create((CategorySelectionStatus) pFirst, (Kiosk) pSecond);
    }
}
