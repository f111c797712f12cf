/*
 * Dialog click listener tied to one PackageFileNotFoundErrorDialogFragment; unlike the shared
 * stateless listeners, it holds that fragment and sends each click, with the dialog and button
 * index, to its onUpdateKioskClicked.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class PackageFileNotFoundRetryClickListener implements DialogInterface.OnClickListener {

    private final PackageFileNotFoundErrorDialogFragment fragment;

    private PackageFileNotFoundRetryClickListener(final PackageFileNotFoundErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final PackageFileNotFoundErrorDialogFragment fragment) {
        return new PackageFileNotFoundRetryClickListener(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        fragment.onUpdateKioskClicked(dialogInterface, i);
    }
}
