/*
 * Stateless dialog listener that forwards every click, with dialog and button index, to
 * DeleteIssueDialogFragment.dismissDialog. getInstance always returns the same eagerly created
 * object.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class DeleteIssueDismissListener implements DialogInterface.OnClickListener {

    private static final DeleteIssueDismissListener INSTANCE = new DeleteIssueDismissListener();

    private DeleteIssueDismissListener() {
        // singleton
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        DeleteIssueDialogFragment.dismissDialog(dialog, which);
    }
}
