/*
 * Forwards negative-button clicks to the owning fragment's onCancelClicked, which cancels the
 * package download before closing the dialog. Each fragment gets its own instance.
 */
package com.raltalor.purple.android.app.purple.connect;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {
    private final DownloadProgressDialogFragment fragment;

    private DownloadCancelListener(final DownloadProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final DownloadProgressDialogFragment fragment) {
        return new DownloadCancelListener(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.onCancelClicked(dialog, which);
    }
}
