/*
 * Shows an alert that a content package could not be found and offers either to update the kiosk
 * or to cancel. newInstance stores the package as a parcelable argument, and onCreate reads it
 * back. The update button hands the package to the injected kiosk manager, so kioskManager must
 * already be injected when that button is pressed.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.content.ContentPackage;

import javax.inject.Inject;

/**
 * {@link DialogFragment} that shows an error dialog when an issue could not be found.
 */
public class PackageFileNotFoundErrorDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = PackageFileNotFoundErrorDialogFragment.class.getSimpleName();

    private static final String ARG_CONTENT_BUNDLE = "ARG_CONTENT_BUNDLE";

    @Inject
    PurpleKioskManager kioskManager;

    private ContentPackage contentPackage;

    public PackageFileNotFoundErrorDialogFragment() {
        super();
    }

    public static PackageFileNotFoundErrorDialogFragment newInstance(ContentPackage contentPackage) {
        PackageFileNotFoundErrorDialogFragment fragment = new PackageFileNotFoundErrorDialogFragment();
        Bundle bundle = new Bundle();
        // Kept as a parcelable argument so the package survives recreation of the fragment; a null
        // package is stored as given.
        bundle.putParcelable(ARG_CONTENT_BUNDLE, contentPackage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        contentPackage = args.getParcelable(ARG_CONTENT_BUNDLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.kiosk_issue_not_found_title)
                .setMessage(R.string.kiosk_issue_not_found_message)
                .setPositiveButton(R.string.update_kiosk, this::onUpdateKioskClicked)
                .setNegativeButton(R.string.cancel, PackageFileNotFoundDialogClickListener.getInstance())
                .create();
    }

    /**
     * Closes the dialog first. It then adds the package to the kiosk manager and only after that
     * calls refresh, so the refresh runs once the manager already holds the package.
     */
    void onUpdateKioskClicked(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        kioskManager.addContentPackage(contentPackage);
        kioskManager.refresh();
    }

    /**
     * The button only closes the dialog.
     */
    static void onButtonClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
