/*
 * Shows a title and a message that the user can close only with the OK button, which dismisses the
 * fragment. Both texts come from the arguments written by newInstance. They are read in onCreate,
 * before onCreateDialog builds the dialog from them. When the dialog starts, its title and title
 * divider are tinted purple.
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

public class PurpleManagerEmptyContentDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = PurpleManagerEmptyContentDialogFragment.class.getSimpleName();

    private String title;
    private String message;

    public static PurpleManagerEmptyContentDialogFragment newInstance(String titleId, String messageId) {
        final PurpleManagerEmptyContentDialogFragment dialog = new PurpleManagerEmptyContentDialogFragment();
        final Bundle args = new Bundle();
        args.putString("dialog_title", titleId);
        args.putString("dialog_message", messageId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance or this line throws.
        title = arguments.getString("dialog_title");
        message = arguments.getString("dialog_message");

        // Together with setCanceledOnTouchOutside(false) below, this blocks closing by back press
        // and by touching outside, which leaves OK as the only way out.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(PurpleResourceIds.ok, this::onOkClicked).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    void onOkClicked(DialogInterface dialog, int which){
        // Calls the fragment's dismiss rather than the dialog interface it was handed, so the
        // fragment is removed along with its dialog.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Resources resources = getResources();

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
