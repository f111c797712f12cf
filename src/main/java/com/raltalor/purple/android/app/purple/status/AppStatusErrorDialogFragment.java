/*
 * Error dialog for app status results the user can retry: request failed, offline, or locale
 * changed. The result arrives as a parcelable argument, is read in onCreate and is mapped to a
 * message in onCreateDialog. The Retry button reports back to the hosting activity, which decides
 * what happens next.
 */
package com.raltalor.purple.android.app.purple.status;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

public class AppStatusErrorDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = AppStatusErrorDialogFragment.class.getSimpleName();

    private static final String ARG_RESPONSE = "ARG_RESPONSE";

    private AppGuardResponse response;

    public static AppStatusErrorDialogFragment newInstance(AppGuardResponse response) {
        AppStatusErrorDialogFragment fragment = new AppStatusErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_RESPONSE, response);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the field is set before onCreateDialog runs; arguments also survive
        // fragment recreation.
        response = (AppGuardResponse) getArguments().getParcelable(ARG_RESPONSE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AppGuardResponseCode code = response.getResponseCode();
        // OK, FORBIDDEN and UPDATE_REQUIRED are not meant for this dialog and throw. Each
        // remaining code gets its own message and the same Retry button. A null code fails at the
        // switch itself.
        switch (code) {
            case OK:
            case FORBIDDEN:
            case UPDATE_REQUIRED:
                throw new IllegalStateException();
            case UNKNOWN:
                builder.setMessage(PurpleResourceIds.app_status_request_failed_android);
                addRetryButton(builder);
                break;
            case OFFLINE:
                builder.setMessage(PurpleResourceIds.app_status_offline_android);
                addRetryButton(builder);
                break;
            case LOCALE_CHANGED:
                builder.setMessage(PurpleResourceIds.app_status_locale_changed_android);
                addRetryButton(builder);
                break;
        }
        return builder.create();
    }

    private void addRetryButton(AlertDialog.Builder builder) {
        builder.setPositiveButton(PurpleResourceIds.retry, AppStatusErrorClickListener.create(this));
    }

    /**
     * Result code 1 is sent, and the dialog dismissed, only when the activity implements
     * OnDialogFragmentListener; otherwise nothing is reported.
     */
    void onRetryClicked(DialogInterface dialog, int which) {
        FragmentActivity activity = getActivity();
        if (activity instanceof OnDialogFragmentListener) {
            ((OnDialogFragmentListener) activity).onDialogResult(this, 1);
            dialog.dismiss();
        }
    }
}
