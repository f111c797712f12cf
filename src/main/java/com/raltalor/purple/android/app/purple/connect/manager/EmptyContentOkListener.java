package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} forwarding clicks to a {@link PurpleManagerEmptyContentDialogFragment}
 */
final class EmptyContentOkListener implements DialogInterface.OnClickListener {

    /**
     * Unlike the note and delete listeners, this one holds its fragment, so a new instance is made
     * per dialog.
     */
    private final PurpleManagerEmptyContentDialogFragment fragment;

    private EmptyContentOkListener(PurpleManagerEmptyContentDialogFragment emptyContentDialogFragment) {
        this.fragment = emptyContentDialogFragment;
    }

    /**
     * Static factory method
     * 
     * @param emptyContentDialogFragment
     *            the fragment containing the dialog
     * @return a new {@link EmptyContentOkListener} instance
     */
    public static DialogInterface.OnClickListener create(PurpleManagerEmptyContentDialogFragment emptyContentDialogFragment) {
        // Each call returns a new listener bound to the given fragment.
        return new EmptyContentOkListener(emptyContentDialogFragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Forwards the dialog and button index to that fragment's OK handler.
        fragment.onOkClicked(dialog, which);
    }
}
