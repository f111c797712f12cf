/*
 * Listener that passes each system UI visibility change, together with the view it was created
 * for, to the fragment's scheduleFullscreenRestore.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.view.View;

final class SystemUiVisibilityHandler implements View.OnSystemUiVisibilityChangeListener {

    private final MultiIssueContentPresenterFragment fragment;

    private final View view;

    private SystemUiVisibilityHandler(MultiIssueContentPresenterFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static View.OnSystemUiVisibilityChangeListener create(MultiIssueContentPresenterFragment fragment, View view) {
        return new SystemUiVisibilityHandler(fragment, view);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The raw visibility flags are passed unchanged; the fragment decides what to restore.
        fragment.scheduleFullscreenRestore(view, visibility);
    }

}
