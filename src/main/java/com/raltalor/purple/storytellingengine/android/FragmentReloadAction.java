/*
 * RxJava Action0 that captures a fragment so that running it later calls the fragment's
 * initRadaee; instances come from create, as the constructor is private.
 */
package com.raltalor.purple.storytellingengine.android;

import rx.functions.Action0;

final class FragmentReloadAction implements Action0 {
    private final BaseStorytellingFragment fragment;

    private FragmentReloadAction(final BaseStorytellingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(final BaseStorytellingFragment fragment) {
        return new FragmentReloadAction(fragment);
    }

    @Override
    public void call() {
        fragment.initRadaee();
    }
}
