/*
 * Runs when the dialog is shown and passes both the AlertDialog captured at creation and the shown
 * DialogInterface to the fragment's setupPositiveButton.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

final class DialogShowListener implements DialogInterface.OnShowListener {

    private final DeleteBookmarkDialogFragment fragment;

    private final AlertDialog dialogButtons;

    private DialogShowListener(DeleteBookmarkDialogFragment fragment, AlertDialog dialogButtons) {
        this.fragment = fragment;
        this.dialogButtons = dialogButtons;
    }

    /**
     * Each call to this factory creates a new listener tied to one fragment and one dialog.
     */
    public static DialogInterface.OnShowListener create(DeleteBookmarkDialogFragment fragment, AlertDialog dialogButtons) {
        return new DialogShowListener(fragment, dialogButtons);
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        this.fragment.setupPositiveButton(this.dialogButtons, dialog);
    }
}
