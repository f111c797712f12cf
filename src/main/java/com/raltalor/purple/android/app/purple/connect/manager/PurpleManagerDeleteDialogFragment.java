/*
 * Asks the user to confirm a deletion in an alert dialog with a fixed delete title and a message
 * string supplied by the caller. Cancel cancels the dialog while OK dismisses it, so whoever
 * listens to the dialog can still tell the two outcomes apart. When the dialog starts, its title
 * and title divider are tinted purple.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.commons.view.ViewUtils;

public class PurpleManagerDeleteDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = PurpleManagerDeleteDialogFragment.class.getSimpleName();

    private String message;

    public static PurpleManagerDeleteDialogFragment newInstance(String messageId) {
        final PurpleManagerDeleteDialogFragment dialog = new PurpleManagerDeleteDialogFragment();
        final Bundle args = new Bundle();
        // The string is later passed to setMessage unchanged, so it must already be the text to
        // display.
        args.putString("dialog_message", messageId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        // Without arguments, message stays null and the dialog shows only its title and buttons.
        if (arguments != null) {
            message = arguments.getString("dialog_message");
        }
        return new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle(PurpleResourceIds.delete).setMessage(message).setNegativeButton(PurpleResourceIds.cancel, (dialogInterface, which) -> dialogInterface.cancel()).setPositiveButton(PurpleResourceIds.ok, (dialogInterface, which) -> dialogInterface.dismiss())
            .create();
    }

    /**
     * Cancel button: cancels the dialog, so the caller sees no confirmation.
     */
    static void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * OK button: dismisses the dialog, which the caller takes as the confirmation.
     */
    static void onPositiveClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Resources resources = getResources();

        // The platform ids are resolved by name at runtime and the views may not exist, so each
        // tint is applied only when the lookup succeeds.
        final TextView alertTitle = ViewUtils.findView(getDialog(), resources.getIdentifier("alertTitle", "id", "android"));
        if (alertTitle != null) {
            alertTitle.setTextColor(ContextCompat.getColor(getContext(), Color2.purple));
        }

        final View titleDivider = ViewUtils.findView(getDialog(), resources.getIdentifier("titleDivider", "id", "android"));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(ContextCompat.getColor(getContext(), Color2.purple));
        }
    }
}
