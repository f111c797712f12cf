/*
 * Explains why a permission is needed before the host asks for it again. newInstance stores the
 * ReasonException serialized in the fragment arguments, onCreate restores it, and its detail
 * becomes the dialog message. The host reads it back through getRationale to get the permission
 * key when this dialog's result arrives.
 */
package com.raltalor.purple.android.app.purple.splash;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.exceptions.ReasonException;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

public class PermissionRequiredRationaleDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = PermissionRequiredRationaleDialogFragment.class.getSimpleName();

    private static final String ARG_RATIONALE = "ARG_RATIONALE";

    private ReasonException rationale;

    public static PermissionRequiredRationaleDialogFragment newInstance(final ReasonException rationale) {
        final PermissionRequiredRationaleDialogFragment dialog = new PermissionRequiredRationaleDialogFragment();
        final Bundle args = new Bundle();
        // Storing the exception as Serializable in the arguments lets it survive fragment
        // re-creation along with the bundle.
        args.putSerializable(ARG_RATIONALE, rationale);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rationale = (ReasonException) getArguments().getSerializable(ARG_RATIONALE);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(PurpleResourceIds.permission_rationale_title_android);
        alertDialog.setMessage(rationale.getDetail());
        // OK has no listener of its own; SplashActivity requests the permission when it receives
        // this dialog's result in onDialogResult.
        alertDialog.setPositiveButton(PurpleResourceIds.ok, null);
        return alertDialog.create();
    }

    public ReasonException getRationale() {
        return rationale;
    }
}
