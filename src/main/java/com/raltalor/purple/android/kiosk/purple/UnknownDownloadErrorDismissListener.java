/*
 * Stateless dialog listener that forwards every button click, with dialog and button index, to
 * UnknownDownloadErrorDialogFragment.onOkClicked. getInstance always returns the one eagerly
 * created instance.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class UnknownDownloadErrorDismissListener implements DialogInterface.OnClickListener {

    private static final UnknownDownloadErrorDismissListener INSTANCE = new UnknownDownloadErrorDismissListener();

    private UnknownDownloadErrorDismissListener() {
        // singleton
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        UnknownDownloadErrorDialogFragment.onOkClicked(dialog, which);
    }
}
