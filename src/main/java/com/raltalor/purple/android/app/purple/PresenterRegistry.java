/*
 * Holds presenters in a LongSparseArray keyed by long ids, next to an AtomicLong counter that
 * starts at minId.
 */
package com.raltalor.purple.android.app.purple;

import android.support.v4.util.LongSparseArray;

import com.raltalor.purple.android.commons.mvp.MvpPresenter;

import java.util.concurrent.atomic.AtomicLong;

class PresenterRegistry {
    LongSparseArray<MvpPresenter<?>> presenters = new LongSparseArray<>();
    AtomicLong idCounter;

    PresenterRegistry(long minId) {
        this.idCounter = new AtomicLong(minId);
    }
}
