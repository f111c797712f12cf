/*
 * A stateless dialog click listener. It passes the cancel press, with its button id, to
 * KioskDeleteSubscriptionCodeDialogFragment's static onCancel handler.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class DeleteCodeCancelListener implements DialogInterface.OnClickListener {

    /**
     * No fields, so all dialogs share this one instance.
     */
    private static final DeleteCodeCancelListener INSTANCE = new DeleteCodeCancelListener();

    private DeleteCodeCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KioskDeleteSubscriptionCodeDialogFragment.onCancel(dialog, which);
    }

}
