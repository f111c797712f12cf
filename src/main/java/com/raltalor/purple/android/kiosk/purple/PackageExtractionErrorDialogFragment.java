/*
 * Shows a fixed alert that package extraction failed, with a hint title and one OK button; it
 * reads no state, so newInstance attaches only an empty arguments bundle.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

/**
 * {@link DialogFragment} that shows an error dialog when an issue extraction fails.
 */
public class PackageExtractionErrorDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = PackageExtractionErrorDialogFragment.class.getSimpleName();

    public static PackageExtractionErrorDialogFragment newInstance() {
        PackageExtractionErrorDialogFragment fragment = new PackageExtractionErrorDialogFragment();
        // An empty bundle still gives the fragment non-null arguments, which the bare constructor
        // does not.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button uses the shared listener from PackageExtractionDialogClickListener rather
        // than an inline lambda.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.hint)
                .setMessage(R.string.dialog_extraction_error_message)
                .setPositiveButton(R.string.ok, PackageExtractionDialogClickListener.getInstance())
                .create();
    }

    /**
     * The button only closes the dialog.
     */
    static void onButtonClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
