/*
 * RxJava Action0 that defers restoring a fragment from a saved Bundle: call hands the captured
 * bundle to restoreAndCreateEngine. Instances come only from create, because the constructor is
 * private.
 */
package com.raltalor.purple.storytellingengine.android;

import android.os.Bundle;

import rx.functions.Action0;

final class FragmentBundleAction implements Action0 {

    private final BaseStorytellingFragment fragment;
    private final Bundle bundle;

    private FragmentBundleAction(final BaseStorytellingFragment fragment, final Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    public static Action0 create(final BaseStorytellingFragment fragment, final Bundle bundle) {
        return new FragmentBundleAction(fragment, bundle);
    }

    @Override
    public void call() {
        // Each call repeats the restore with the same captured bundle.
        fragment.restoreAndCreateEngine(bundle);
    }
}
