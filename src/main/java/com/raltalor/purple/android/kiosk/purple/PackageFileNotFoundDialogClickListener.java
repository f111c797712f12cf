/*
 * Stateless dialog click listener kept as one shared instance; each click is passed, with the
 * dialog and button index, to the static PackageFileNotFoundErrorDialogFragment.onButtonClicked.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class PackageFileNotFoundDialogClickListener implements DialogInterface.OnClickListener {

    private static final PackageFileNotFoundDialogClickListener INSTANCE = new PackageFileNotFoundDialogClickListener();

    private PackageFileNotFoundDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        PackageFileNotFoundErrorDialogFragment.onButtonClicked(dialogInterface, i);
    }
}
