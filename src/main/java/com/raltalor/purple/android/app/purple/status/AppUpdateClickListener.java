/*
 * Adapts a dialog click into a call on AppUpdateDialogFragment.onUpdateClicked, passing on the
 * dialog and the clicked button or item index unchanged.
 */
package com.raltalor.purple.android.app.purple.status;

import android.content.DialogInterface;

final class AppUpdateClickListener implements DialogInterface.OnClickListener {

    private final AppUpdateDialogFragment fragment;

    private AppUpdateClickListener(final AppUpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static DialogInterface.OnClickListener create(final AppUpdateDialogFragment fragment) {
        return new AppUpdateClickListener(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.onUpdateClicked(dialog, which);
    }
}
