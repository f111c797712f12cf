package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} forwarding clicks to
 * {@link PurpleManagerDeleteDialogFragment}
 */
final class DeleteConfirmNegativeListener implements DialogInterface.OnClickListener {

    /**
     * Stateless single instance; cancelling deletion is handled by a static fragment method.
     */
    private static final DeleteConfirmNegativeListener INSTANCE = new DeleteConfirmNegativeListener();

    /**
     * Private constructor
     */
    private DeleteConfirmNegativeListener() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link DeleteConfirmNegativeListener} instance
     * 
     * @return the only {@link DeleteConfirmNegativeListener} instance
     */
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and button index to the delete fragment's negative handler.
        PurpleManagerDeleteDialogFragment.onNegativeClicked(dialog, which);
    }

}
