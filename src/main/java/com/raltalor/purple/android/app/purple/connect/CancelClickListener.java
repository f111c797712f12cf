/*
 * A single shared click listener that only cancels the dialog it was clicked in.
 * DownloadProgressDialogFragment uses it for its positive button.
 */
package com.raltalor.purple.android.app.purple.connect;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
