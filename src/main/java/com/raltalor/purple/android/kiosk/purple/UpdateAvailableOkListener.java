/*
 * Dialog button listener bound to one update-available dialog fragment. It forwards each click,
 * with dialog and button index, to the fragment's onViewOldClicked, and create builds a new
 * instance per fragment.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class UpdateAvailableOkListener implements DialogInterface.OnClickListener {

    private final IssueUpdateAvailableDialogFragment fragment;

    private UpdateAvailableOkListener(final IssueUpdateAvailableDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final IssueUpdateAvailableDialogFragment fragment) {
        return new UpdateAvailableOkListener(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.onViewOldClicked(dialog, which);
    }
}
