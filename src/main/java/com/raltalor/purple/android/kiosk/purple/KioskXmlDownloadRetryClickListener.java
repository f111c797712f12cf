/*
 * Dialog click listener bound to one KioskXmlDownloadRetryDialogFragment; every click, whatever
 * button index it carries, goes with the dialog and index to that fragment's onRetryClicked, which
 * decides what follows.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class KioskXmlDownloadRetryClickListener implements DialogInterface.OnClickListener {

    private final KioskXmlDownloadRetryDialogFragment fragment;

    private KioskXmlDownloadRetryClickListener(final KioskXmlDownloadRetryDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KioskXmlDownloadRetryDialogFragment fragment) {
        return new KioskXmlDownloadRetryClickListener(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        fragment.onRetryClicked(dialogInterface, i);
    }
}
