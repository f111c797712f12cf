package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} forwarding clicks to
 * {@link PurpleManagerCreateAndEditNoteDialogFragment}
 */
final class CreateNoteNegativeListener implements DialogInterface.OnClickListener {

    /**
     * Stateless, so one instance serves every dialog; the static handler gets the dialog to act
     * on.
     */
    private static final CreateNoteNegativeListener INSTANCE = new CreateNoteNegativeListener();

    /**
     * Private constructor
     */
    private CreateNoteNegativeListener() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link CreateNoteNegativeListener} instance
     * 
     * @return the only {@link CreateNoteNegativeListener} instance
     */
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and button index to the fragment's negative handler.
        PurpleManagerCreateAndEditNoteDialogFragment.onNegativeClicked(dialog, which);
    }

}
