/*
 * Shared, stateless dialog button handler that cancels the dialog. Unlike dismiss, cancel also
 * fires the dialog's cancel listener.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.content.DialogInterface;

final class LogoutDialogCancelListener implements DialogInterface.OnClickListener {
    private static final LogoutDialogCancelListener INSTANCE = new LogoutDialogCancelListener();

    private LogoutDialogCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
