/*
 * A stateless click listener. It forwards each button press, with the dialog and button id, to
 * PaidIssueDialogFragment.dismissDialog.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * The listener keeps no per-dialog data, so a single shared instance can be reused for every
     * dialog.
     */
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaidIssueDialogFragment.dismissDialog(dialog, which);
    }
}
