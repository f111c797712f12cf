/*
 * Dialog click listener bound to one KioskXmlDownloadRetryDialogFragment; every click, whatever
 * button index it carries, goes with the dialog and index to that fragment's onCancelClicked,
 * which decides what follows.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class KioskXmlDownloadDismissClickListener implements DialogInterface.OnClickListener {

    private final KioskXmlDownloadRetryDialogFragment fragment;

    private KioskXmlDownloadDismissClickListener(final KioskXmlDownloadRetryDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KioskXmlDownloadRetryDialogFragment fragment) {
        return new KioskXmlDownloadDismissClickListener(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        fragment.onCancelClicked(dialogInterface, i);
    }
}
