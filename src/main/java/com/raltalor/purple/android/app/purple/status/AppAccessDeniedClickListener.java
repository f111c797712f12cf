/*
 * Dialog click listener that forwards every button press, with its dialog and button code, to the
 * owning permission-denied fragment's onOkClicked handler. Instances come only from the static
 * create factory.
 */
package com.raltalor.purple.android.app.purple.status;

import android.content.DialogInterface;

final class AppAccessDeniedClickListener implements DialogInterface.OnClickListener {

    private final AppAccessPermissionDeniedDialogFragment fragment;

    private AppAccessDeniedClickListener(AppAccessPermissionDeniedDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(AppAccessPermissionDeniedDialogFragment fragment) {
        return new AppAccessDeniedClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onOkClicked(dialog, which);
    }

}
