/*
 * Stateless dialog click listener kept as one shared instance; each click is passed, with the
 * dialog and button index, to the static PackageExtractionErrorDialogFragment.onButtonClicked.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class PackageExtractionDialogClickListener implements DialogInterface.OnClickListener {

    private static final PackageExtractionDialogClickListener INSTANCE = new PackageExtractionDialogClickListener();

    private PackageExtractionDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        PackageExtractionErrorDialogFragment.onButtonClicked(dialogInterface, i);
    }
}
