package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} forwarding clicks to
 * {@link PurpleManagerCreateAndEditNoteDialogFragment}
 */
final class CreateNotePositiveListener implements DialogInterface.OnClickListener {

    /**
     * Stateless, so one instance serves every dialog; the click goes to a static method with the
     * dialog passed in.
     */
    private static final CreateNotePositiveListener INSTANCE = new CreateNotePositiveListener();

    /**
     * Private constructor
     */
    private CreateNotePositiveListener() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link CreateNotePositiveListener} instance
     * 
     * @return the only {@link CreateNotePositiveListener} instance
     */
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Button index is passed through unchanged for the fragment to act on.
        PurpleManagerCreateAndEditNoteDialogFragment.onPositiveClicked(dialog, which);
    }

}
