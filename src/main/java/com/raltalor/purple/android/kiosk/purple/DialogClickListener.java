/*
 * Turns a dialog button click into a call to onPurchaseClick on the given PaidIssueDialogFragment,
 * passing the dialog and button index unchanged. The private constructor means instances come only
 * from create.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

    private final PaidIssueDialogFragment target;

    private DialogClickListener(PaidIssueDialogFragment target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener create(PaidIssueDialogFragment target) {
        return new DialogClickListener(target);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        target.onPurchaseClick(dialog, which);
    }
}
