/*
 * Forwards a view click to the delete dialog fragment, so performDelete receives both the
 * AlertDialog captured at creation and the clicked view.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {

    private final DeleteBookmarkDialogFragment fragment;

    private final AlertDialog dialogButtons;

    private DialogClickListener(DeleteBookmarkDialogFragment fragment, AlertDialog dialogButtons) {
        this.fragment = fragment;
        this.dialogButtons = dialogButtons;
    }

    /**
     * The constructor is private; each call to this factory yields a new listener.
     */
    public static View.OnClickListener create(DeleteBookmarkDialogFragment fragment, AlertDialog dialogButtons) {
        return new DialogClickListener(fragment, dialogButtons);
    }

    @Override
    public void onClick(final View view) {
        this.fragment.performDelete(this.dialogButtons, view);
    }
}
