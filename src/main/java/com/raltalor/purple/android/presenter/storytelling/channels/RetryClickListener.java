/*
 * Click listener for the snackbar action that forwards each click to the fragment's
 * onSnackbarAction with a flag fixed at creation.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    private final ChannelArticleContentLoaderFragment fragment;
    private final boolean finishOnClick;

    private RetryClickListener(ChannelArticleContentLoaderFragment fragment, boolean finishOnDismiss) {
        this.fragment = fragment;
        // The flag is passed on as the refresh argument: true refreshes the kiosk and leaves, and
        // false does nothing on click.
        this.finishOnClick = finishOnDismiss;
    }

    public static View.OnClickListener newInstance(ChannelArticleContentLoaderFragment f, boolean finishOnDismiss) {
        return new RetryClickListener(f, finishOnDismiss);
    }

    @Override
    public void onClick(View v) {
        fragment.onSnackbarAction(finishOnClick, v);
    }
}
