/*
 * Shared, stateless click handler that dismisses whichever dialog it is attached to, whatever
 * button was pressed.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * One instance serves every caller, since the listener holds no state of its own.
     */
    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static DialogInterface.OnClickListener get() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
