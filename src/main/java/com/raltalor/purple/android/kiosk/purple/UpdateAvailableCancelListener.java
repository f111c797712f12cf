/*
 * Dialog button listener bound to one update-available dialog fragment. It forwards each click,
 * with its dialog and button index, to the fragment's onUpdateClicked, and create builds a new
 * instance per fragment.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class UpdateAvailableCancelListener implements DialogInterface.OnClickListener {

    private final IssueUpdateAvailableDialogFragment fragment;

    private UpdateAvailableCancelListener(final IssueUpdateAvailableDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final IssueUpdateAvailableDialogFragment fragment) {
        return new UpdateAvailableCancelListener(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.onUpdateClicked(dialog, which);
    }
}
