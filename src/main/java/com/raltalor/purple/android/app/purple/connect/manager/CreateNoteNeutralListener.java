package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} forwarding clicks to
 * {@link PurpleManagerCreateAndEditNoteDialogFragment}
 */
final class CreateNoteNeutralListener implements DialogInterface.OnClickListener {

    /**
     * Stateless single instance; no fragment reference is kept, the dialog itself identifies the
     * target.
     */
    private static final CreateNoteNeutralListener INSTANCE = new CreateNoteNeutralListener();

    /**
     * Private constructor
     */
    private CreateNoteNeutralListener() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link CreateNoteNeutralListener} instance
     * 
     * @return the only {@link CreateNoteNeutralListener} instance
     */
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and button index to the fragment's neutral handler.
        PurpleManagerCreateAndEditNoteDialogFragment.onNeutralClicked(dialog, which);
    }

}
