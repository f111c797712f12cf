/*
 * Dialog click listener that routes every click on the status error dialog to the fragment's
 * onRetryClicked, passing the dialog and button code through unchanged. Construction goes through
 * the static create factory.
 */
package com.raltalor.purple.android.app.purple.status;

import android.content.DialogInterface;

final class AppStatusErrorClickListener implements DialogInterface.OnClickListener {

    private final AppStatusErrorDialogFragment fragment;

    private AppStatusErrorClickListener(AppStatusErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(AppStatusErrorDialogFragment fragment) {
        return new AppStatusErrorClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onRetryClicked(dialog, which);
    }

}
