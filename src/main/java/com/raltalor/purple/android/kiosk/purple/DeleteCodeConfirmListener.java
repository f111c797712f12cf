/*
 * A stateless dialog click listener. It passes the confirm press, with its button id, to
 * KioskDeleteSubscriptionCodeDialogFragment's static onConfirm handler.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class DeleteCodeConfirmListener implements DialogInterface.OnClickListener {

    /**
     * No fields, so all dialogs share this one instance.
     */
    private static final DeleteCodeConfirmListener INSTANCE = new DeleteCodeConfirmListener();

    private DeleteCodeConfirmListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KioskDeleteSubscriptionCodeDialogFragment.onConfirm(dialog, which);
    }

}
