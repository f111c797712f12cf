package com.raltalor.purple.android.app.purple.bookmarks;

import android.support.v7.app.ad;
import android.view.View;

/**
 * Routes a button click to the fragment together with the buttons object captured at creation, so
 * the handler needs no lookup.
 */
final class DialogClickListener implements View.OnClickListener {

    private final DeleteBookmarkDialogFragment fragment;

    private final ad dialogButtons;

    private DialogClickListener(DeleteBookmarkDialogFragment fragment, ad dialogButtons) {
        this.fragment = fragment;
        this.dialogButtons = dialogButtons;
    }

    public static View.OnClickListener create(DeleteBookmarkDialogFragment fragment, ad dialogButtons) {
        return new DialogClickListener(fragment, dialogButtons);
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onDeleteButtonClick(this.dialogButtons, view);
    }
}
