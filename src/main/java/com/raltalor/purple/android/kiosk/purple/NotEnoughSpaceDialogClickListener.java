/*
 * Stateless dialog click listener kept as one shared instance; each click is passed, with the
 * dialog and button index, to the static NotEnoughSpaceErrorDialogFragment.onButtonClicked.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class NotEnoughSpaceDialogClickListener implements DialogInterface.OnClickListener {

    private static final NotEnoughSpaceDialogClickListener INSTANCE = new NotEnoughSpaceDialogClickListener();

    private NotEnoughSpaceDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        NotEnoughSpaceErrorDialogFragment.onButtonClicked(dialogInterface, i);
    }
}
