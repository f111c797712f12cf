package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} forwarding clicks to
 * {@link PurpleManagerDeleteDialogFragment}
 */
final class DeleteConfirmPositiveListener implements DialogInterface.OnClickListener {

    /**
     * Stateless single instance; confirming deletion is handled by a static fragment method.
     */
    private static final DeleteConfirmPositiveListener INSTANCE = new DeleteConfirmPositiveListener();

    /**
     * Private constructor
     */
    private DeleteConfirmPositiveListener() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link DeleteConfirmPositiveListener} instance
     * 
     * @return the only {@link DeleteConfirmPositiveListener} instance
     */
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and button index to the delete fragment's positive handler.
        PurpleManagerDeleteDialogFragment.onPositiveClicked(dialog, which);
    }

}
