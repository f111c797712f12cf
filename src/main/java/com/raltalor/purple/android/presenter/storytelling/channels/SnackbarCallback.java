/*
 * Snackbar dismissal callback that restarts the issue download through the fragment's presenter
 * unless the snackbar was set to tear down.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.support.design.widget.Snackbar;

class SnackbarCallback extends Snackbar.Callback {

    final ChannelArticleContentLoaderFragment fragment;
    final boolean finishOnDismiss;

    SnackbarCallback(ChannelArticleContentLoaderFragment f, boolean finishOnDismiss) {
        this.fragment = f;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Runs on any kind of dismissal, including an action tap, unless the fragment cleared the
        // callback first.
        if (!finishOnDismiss) {
            ((IssuePresenter) fragment.getPresenter()).downloadIssue();
        }
    }
}
