/*
 * Click listener that forwards every click to the fragment's onSnackbarAction, which finishes the
 * hosting activity; the fragment sets it as the OK action of its error snackbar.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    private final KioskIssueContentLoaderFragment fragment;

    private FinishOnClickListener(KioskIssueContentLoaderFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(KioskIssueContentLoaderFragment fragment) {
        return new FinishOnClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSnackbarAction(view);
    }
}
