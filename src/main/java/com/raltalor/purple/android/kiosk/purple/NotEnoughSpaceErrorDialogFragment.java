/*
 * Shows a one-button alert saying a download or an extraction lacks storage space, with the
 * required and available sizes. newInstance stores the exception and a flag in the fragment
 * arguments, and onCreate reads them back into fields. onCreateDialog runs after onCreate in the
 * fragment lifecycle and builds the text from those fields. The flag picks the extraction or the
 * download strings for both the title and the message.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.content.InsufficientSpaceException;

import javax.annotation.Nonnull;

/**
 * {@link DialogFragment} that shows an error dialog when not enough space is available for download or extraction.
 */
public class NotEnoughSpaceErrorDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = NotEnoughSpaceErrorDialogFragment.class.getSimpleName();

    private static final String ARG_EXCEPTION = "ARG_EXCEPTION";

    private static final String ARG_DURING_INSTALL = "ARG_DURING_INSTALL";

    private InsufficientSpaceException exception;

    private boolean duringInstall;

    /**
     * Public no-argument constructor so the fragment framework can recreate the fragment; its
     * state arrives through the arguments, not through constructor parameters.
     */
    public NotEnoughSpaceErrorDialogFragment() {
        super();
    }

    /**
     * Exceptions are Serializable through Throwable, so the whole exception can be kept in the
     * arguments bundle and survive recreation of the fragment.
     */
    public static NotEnoughSpaceErrorDialogFragment newInstance(@Nonnull InsufficientSpaceException exception, boolean duringInstall) {
        NotEnoughSpaceErrorDialogFragment fragment = new NotEnoughSpaceErrorDialogFragment();
        Bundle b = new Bundle();
        b.putSerializable(ARG_EXCEPTION, exception);
        b.putBoolean(ARG_DURING_INSTALL, duringInstall);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets arguments; a fragment made with the bare constructor has none
        // here.
        final Bundle arguments = getArguments();
        exception = (InsufficientSpaceException) arguments.getSerializable(ARG_EXCEPTION);
        duringInstall = arguments.getBoolean(ARG_DURING_INSTALL);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final InsufficientSpaceException exception = this.exception;
        final String requiredSize = AppUtils.formatFileSize(exception.getRequiredSize());
        final String availableSize = AppUtils.formatFileSize(exception.getAvailableSize());
        // Example: duringInstall true uses the extraction message and false the download one. Both
        // get the formatted required size as the first format argument and the available size as
        // the second.
        final String message = getString(duringInstall ? R.string.dialog_extraction_not_enough_space_message : R.string.dialog_download_not_enough_space_message_android, requiredSize, availableSize);

        return new AlertDialog.Builder(getActivity())
                .setTitle(duringInstall ? R.string.dialog_extraction_not_enough_space_title : R.string.dialog_download_not_enough_space_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, NotEnoughSpaceDialogClickListener.getInstance()).create();
    }

    /**
     * The button only closes the dialog.
     */
    static void onButtonClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
