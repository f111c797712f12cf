/*
 * Adapts an AppMenuFragment into an RxJava Action1 that hands each received Pair to the fragment's
 * addDynamicEntry, so each Pair in a stream adds one dynamic menu entry.
 */
package com.raltalor.purple.android.app.purple;

import android.support.v4.util.Pair;

import rx.functions.Action1;

final class AppMenuSelectionAction implements Action1<Pair> {

    private final AppMenuFragment fragment;

    private AppMenuSelectionAction(final AppMenuFragment fragment) {

        this.fragment = fragment;
    }

    public static Action1<Pair> create(final AppMenuFragment fragment) {

        return new AppMenuSelectionAction(fragment);
    }

    @Override
    public void call(final Pair entry) {

        this.fragment.addDynamicEntry(entry);
    }
}
