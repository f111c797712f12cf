/*
 * Shared, stateless dialog button handler that only dismisses the dialog, so no cancel listener
 * fires and no logout happens here.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.content.DialogInterface;

final class LogoutDialogConfirmListener implements DialogInterface.OnClickListener {
    private static final LogoutDialogConfirmListener INSTANCE = new LogoutDialogConfirmListener();

    private LogoutDialogConfirmListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
