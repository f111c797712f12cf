package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} forwarding clicks to
 * {@link PurpleManagerCreateAndEditNoteDialogFragment}
 */
final class CreateNoteEditListener implements DialogInterface.OnClickListener {

    /**
     * Stateless single instance shared by all note dialogs; the dialog argument carries the
     * context.
     */
    private static final CreateNoteEditListener INSTANCE = new CreateNoteEditListener();

    /**
     * Private constructor
     */
    private CreateNoteEditListener() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link CreateNoteEditListener} instance
     * 
     * @return the only {@link CreateNoteEditListener} instance
     */
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and button index to the fragment's edit handler.
        PurpleManagerCreateAndEditNoteDialogFragment.onEditClicked(dialog, which);
    }

}
