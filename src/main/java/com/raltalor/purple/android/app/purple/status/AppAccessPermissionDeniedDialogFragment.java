/*
 * Dialog telling the user that app access was denied, with a single OK button. Pressing it
 * dismisses the dialog and then finishes the hosting activity.
 */
package com.raltalor.purple.android.app.purple.status;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

public class AppAccessPermissionDeniedDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = AppAccessPermissionDeniedDialogFragment.class.getSimpleName();

    public static AppAccessPermissionDeniedDialogFragment newInstance() {
        return new AppAccessPermissionDeniedDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(PurpleResourceIds.app_access_denied_message).setPositiveButton(android.R.string.ok, AppAccessDeniedClickListener.create(this));
        return builder.create();
    }

    /**
     * Dismisses first, then finishes the activity. The fragment must still be attached here,
     * because getActivity() returns null once it is detached.
     */
    void onOkClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().finish();
    }
}
