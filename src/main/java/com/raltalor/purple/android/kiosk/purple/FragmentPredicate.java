/*
 * A Guava predicate that says whether a fragment should stay loaded. It delegates entirely to
 * KioskFragmentManager.shouldKeepFragmentLoaded and keeps no state.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.app.Fragment;

import com.google.common.base.Predicate;

final class FragmentPredicate implements Predicate<Fragment> {

    /**
     * Because the predicate is stateless, every caller gets this same instance.
     */
    private static final FragmentPredicate INSTANCE = new FragmentPredicate();

    private FragmentPredicate() {
    }

    public static Predicate<Fragment> getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean apply(Fragment input) {
        return KioskFragmentManager.shouldKeepFragmentLoaded(input);
    }
}
