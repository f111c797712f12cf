/*
 * Shows an AlertDialog saying the kiosk failed to load, with retry and cancel buttons. Retry asks
 * the injected PurpleKioskManager to refresh, and cancel dismisses the dialog and finishes the
 * hosting activity. kioskManager is filled by the injection adapter and must be set before retry
 * is pressed.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import javax.inject.Inject;

/**
 * A dialog that tells the user that loading the kiosk failed. The user may choose to retry the
 * kiosk download or to close the activity.
 */
public class KioskXmlDownloadRetryDialogFragment extends PurpleBaseDialogFragment {

    /**
     * The simple class name, usable as a fragment tag.
     */
    public static final String TAG = KioskXmlDownloadRetryDialogFragment.class.getSimpleName();

    @Inject
    PurpleKioskManager kioskManager;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        dialogBuilder.setMessage(PurpleResourceIds.kiosk_load_failed)
            .setPositiveButton(PurpleResourceIds.retry, this::onRetryClicked)
            .setNegativeButton(PurpleResourceIds.cancel, this::onCancelClicked);

        return dialogBuilder.create();
    }

    void onRetryClicked(final DialogInterface dialogInterface, final int i) {
        // The alert dialog closes by itself after a button click, so retry only starts the
        // refresh.
        this.kioskManager.refresh();
    }

    void onCancelClicked(final DialogInterface dialog, final int whichButton) {
        dialog.dismiss();
        getActivity().finish();
    }
}
